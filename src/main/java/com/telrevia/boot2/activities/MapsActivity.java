/*
 * Shows a map centred on a point passed in by the starting Intent, with a marker and a zoom to
 * level 14. onCreate reads the coordinates as strings and requests the map asynchronously, and
 * onMapReady parses them and moves the camera.
 */
package com.telrevia.boot2.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telrevia.boot2.R;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    /**
     * Raw extras under the keys "lat" and "log"; each is null when the caller omitted it.
     */
    private String lng, lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Registers this activity to receive the ready map in onMapReady.
        mapFragment.getMapAsync(this);

        Intent intent = getIntent();
        lng = intent.getStringExtra("log");
        lat = intent.getStringExtra("lat");

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng latLng = null;
        // A missing or unparseable value, e.g. lat "12.5" with log "abc", leaves latLng null, so
        // the method returns and the map stays at its default view with no marker.
        try {
            if (lat != null && lng != null){
                latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            }

        }
        catch(NumberFormatException e) {
            e.printStackTrace();
        }
        if (latLng == null) {
            return;
        }

        CameraUpdate center = CameraUpdateFactory.newLatLng(latLng);

        mMap.addMarker(new MarkerOptions().position(latLng).title(" "));
        // Jumps to the point at once, then animates to zoom 14 on the same centre.
        mMap.moveCamera(center);
        CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(latLng,14);
        mMap.animateCamera(zoom);

    }
}
