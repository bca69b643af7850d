/*
 * Shows one screen, chosen by the "position" string extra of the launching intent. initUI reads
 * that code, and replaceFragment maps "0" to "20" either to a fragment placed in
 * fragment_container or to another activity or share chooser, after which this activity finishes.
 * Several codes also set a flag on CacheManager, and code "3" picks the admin or user login by
 * matching the device id against the IMEI list held by the DataManager singleton. Fragments can
 * later swap the shown fragment through switchContent or switchContentNotNull, and can take over
 * Back through setOnBackPressedListener. An image picked from the gallery is kept in the static
 * bitmap and mImage fields.
 */
package com.telrevia.boot2.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.HttpResponseCache;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.customlistener.OnBackPressedListener;
import com.telrevia.boot2.activities.fragment.AboutUsFragment;
import com.telrevia.boot2.activities.fragment.AdminLogin;
import com.telrevia.boot2.activities.fragment.DonateFinanceFragment;
import com.telrevia.boot2.activities.fragment.EFlayerFragment;
import com.telrevia.boot2.activities.fragment.EventScheduleFragment;
import com.telrevia.boot2.activities.fragment.FAQsFragment;
import com.telrevia.boot2.activities.fragment.FeedbackSuggestionsFragment;
import com.telrevia.boot2.activities.fragment.HelpDeskFragment;
import com.telrevia.boot2.activities.fragment.JoinUsFragment;
import com.telrevia.boot2.activities.fragment.LoginFragment;
import com.telrevia.boot2.activities.fragment.MyProfileFragment;
import com.telrevia.boot2.activities.fragment.OnlineToolFragment;
import com.telrevia.boot2.activities.fragment.OurPolicyFragment;
import com.telrevia.boot2.activities.fragment.OurPolicyInVedioFragment;
import com.telrevia.boot2.activities.fragment.PolicyFourmFragment;
import com.telrevia.boot2.activities.fragment.SocialFeedFragment;
import com.telrevia.boot2.activities.fragment.UserLogin;
import com.telrevia.boot2.activities.fragment.VedioGalleryFragment;
import com.telrevia.boot2.activities.fragment.VolunteerFragment;
import com.telrevia.boot2.activities.fragment.WhatPepoleSayingFragment;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FragmentContainerActivity extends AppCompatActivity   implements FeedbackSuggestionsFragment.OnFragmentInteractionListener {

    private RelativeLayout mMainLayout;
    private CacheManager mCacheManager;
    private FragmentManager mFragmentMannager;
    /**
     * Screen code from the "position" extra, compared as a string in replaceFragment's switch.
     */
    private String mPosition;
    private PrefsManager mPrefsManager;
    private static String TAG = FragmentContainerActivity.class.getSimpleName();
    /**
     * Static, so it outlives this activity instance; each successful pick overwrites it, and it
     * stays null until the first one.
     */
    public static String mImage;
   public static Bitmap bitmap;

    /**
     * Must run after setContentView so findViewById can find main_layout_container. Launching
     * without extras makes getExtras() return null and throws here, and a missing "position" key
     * makes the switch on a null string throw.
     */
    void initUI() {
        mMainLayout = (RelativeLayout) this.findViewById(R.id.main_layout_container);
        // Both managers are created before replaceFragment, which uses them in several cases.
        mCacheManager=new CacheManager(FragmentContainerActivity.this);
        mPrefsManager=new PrefsManager(FragmentContainerActivity.this);
        mFragmentMannager=getSupportFragmentManager();
        mPosition=getIntent().getExtras().getString("position");
        // The first screen is committed without a back stack entry, so Back from it leaves the
        // activity.
        replaceFragment(mPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        initUI();
        // HttpResponseCache installs a process-wide cache for HttpURLConnection responses under
        // the app's cache directory; if installing fails, it is only logged and the app runs
        // uncached.
        try {
            File httpCacheDir = new File(getCacheDir(), "http");
            // 10 * 1024 * 1024 = 10,485,760 bytes.
            long httpCacheSize = 10 * 1024 * 1024; // 10 MiB
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            Log.i(TAG, "HTTP response cache installation failed:" + e);
        }
    }

    /**
     * Opens one transaction, lets each case add at most one replace, and commits once at the end.
     * Codes "1", "5" and "19" add nothing and finish this activity, and an unknown code also
     * commits an empty transaction, leaving the container blank.
     */
    public void replaceFragment(String mPosition) {
        FragmentTransaction mFragmentTransaction=mFragmentMannager.beginTransaction();
        switch (mPosition)
        {
            // Only codes "0", "2", "6", "9", "11", "14", "15" and "17" set a CacheManager flag;
            // the other screens leave it untouched.
            case "0":
                mFragmentTransaction.replace(R.id.fragment_container,new OurPolicyFragment());
                mCacheManager.setManifesto(true);
                break;
            case "1":
                Intent team = new Intent(FragmentContainerActivity.this, TeamActivity.class);
                startActivity(team);
                finish();
                break;
            case "2":
                mFragmentTransaction.replace(R.id.fragment_container,new OurPolicyInVedioFragment());
                mCacheManager.setVideoManifesto(true);
                break;
            case "3":
                TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                // the device id needs READ_PHONE_STATE granted at run time: ask for it, and use the serial until then
                String deviceId = null;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    deviceId = telephonyManager.getDeviceId();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
                }
                Log.i("TAG", "android.os.Build.SERIAL: " + Build.SERIAL);
                if(deviceId == null) {
                    deviceId = Build.SERIAL;
                    // The serial is stored through the same setImeiNUmber setter as a real device
                    // id, so later code cannot tell the two apart.
                    DataManager.getInstance().setImeiNUmber(Build.SERIAL);

                }
                else{
                    DataManager.getInstance().setImeiNUmber(deviceId);
                }

                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();

                String ip = Formatter.formatIpAddress(ipAddress);
                DataManager.getInstance().setIpAddress(ip);
                Log.d("ip7776",ip.toString());
                // Collects the registered IMEI strings from the model stored in DataManager.
                ArrayList<String>serailList=new ArrayList<>();
                // Any exception while reading the list is caught. The entries gathered before it
                // stay, and if deviceId is not among them, UserLogin is shown.
                try {
                    for (int i =0 ; i < DataManager.getInstance().getImeiNumberModel().getImeiList().size();i++)
                    {

                        String imeiSerailNumber = DataManager.getInstance().getImeiNumberModel().getImeiList().get(i).getImeiNumber();
                        serailList.add(imeiSerailNumber);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // devices on the registered list get the admin login
                if(serailList.contains(deviceId))
                {
                    mFragmentTransaction.replace(R.id.fragment_container,new AdminLogin());
                }
                else{
                    mFragmentTransaction.replace(R.id.fragment_container,new UserLogin());
                }
                break;
            case "4":
                mFragmentTransaction.replace(R.id.fragment_container,new JoinUsFragment());
                break;
            case "5":
                Intent news = new Intent(FragmentContainerActivity.this, NotificationActivity.class);
                startActivity(news);
                finish();
                break;
            case "6":
                mFragmentTransaction.replace(R.id.fragment_container,new AboutUsFragment());
                mCacheManager.setAboutUs(true);
                break;
            case "7":
                mFragmentTransaction.replace(R.id.fragment_container,new WhatPepoleSayingFragment());
                break;
            case "8":
                mFragmentTransaction.replace(R.id.fragment_container,new VedioGalleryFragment());
                break;
            case "9":
                mFragmentTransaction.replace(R.id.fragment_container,new DonateFinanceFragment());
                mCacheManager.setDonate(true);
                break;
            case "10":
                mFragmentTransaction.replace(R.id.fragment_container,new SocialFeedFragment());
                break;
            case "11":
                mFragmentTransaction.replace(R.id.fragment_container,new EventScheduleFragment());
                mCacheManager.setEvent(true);
                break;
            case "12":
                mFragmentTransaction.replace(R.id.fragment_container,new VolunteerFragment());
                break;
            case "13":
                // An empty saved account means no one is signed in, so LoginFragment is shown with
                // the argument "3" instead of the profile.
                if(mPrefsManager.getACCOUNT().isEmpty()){
                    mFragmentTransaction.replace(R.id.fragment_container, LoginFragment.newInstance("3"));
              }else{
                    mFragmentTransaction.replace(R.id.fragment_container,new MyProfileFragment());
                }
                break;
            case "14":
                mFragmentTransaction.replace(R.id.fragment_container,new FAQsFragment());
                mCacheManager.setFaq(true);
                break;
            case "15":
                mFragmentTransaction.replace(R.id.fragment_container,new EFlayerFragment());
                mCacheManager.seteFlyer(true);
                break;
            case "16":
                mFragmentTransaction.replace(R.id.fragment_container,new OnlineToolFragment());
                break;
            case "17":
                mFragmentTransaction.replace(R.id.fragment_container,new PolicyFourmFragment());
                mCacheManager.setPolicyFourm(true);
                break;
            case "18":
                mFragmentTransaction.replace(R.id.fragment_container,new FeedbackSuggestionsFragment());
                break;
            case "19":
                // A plain-text share goes through the system chooser, and finish() removes this
                // activity so the user does not come back to an empty container.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject test");
                String shareBody = "Hi there, I joined BOOT Party and I am using BOOT Party android app.\n\nThe BOOT Party is a new Political Leadership system with breath of fresh air, vision and determination to redeem the Nigerian Dreams.\n\nGet involved! Join the BOOT party https://www.party.example/join-us.\n\nDownload BOOT Party app on your Android device from Google Play Store\n\nhttps://play.google.com/store/apps/details?id=com.example.partyapp\n\nBOOT Party!\n" +
                        "*Because Of Our Tomorrow!*";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                finish();
                break;
            case "20":
                mFragmentTransaction.replace(R.id.fragment_container,new HelpDeskFragment());
                break;
        }
        // Runs for every code, including those that already called finish().
        mFragmentTransaction.commit();
    }

    /**
     * Set by a fragment so that Back calls its doBack instead of the default behaviour. It stays
     * in place until it is replaced or set to null, so doBack must itself pop, switch or finish.
     */
    OnBackPressedListener onBackPressedListener = null;


    @Override
    public void onBackPressed() {
        if (onBackPressedListener != null) {
            onBackPressedListener.doBack();
        }else{
            super.onBackPressed();
        }
    }
    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    /**
     * Adds an unnamed back stack entry, so Back first returns to the fragment being replaced.
     */
    public void switchContent( Fragment newFragment) {
        FragmentTransaction transaction = mFragmentMannager.beginTransaction();
        transaction.replace(R.id.fragment_container, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    /**
     * Adds no back stack entry: the replaced fragment is dropped, and Back skips past it.
     */
    public void switchContentNotNull( Fragment newFragment) {
        FragmentTransaction transaction = mFragmentMannager.beginTransaction();
        transaction.replace(R.id.fragment_container, newFragment);
        transaction.commit();
    }

    /**
     * Opens the gallery picker over external images with request code 0, which onActivityResult
     * checks for.
     */
    @Override
    public void onImageUplodInteraction() {
    Intent intent = new Intent(Intent.ACTION_PICK,
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

    startActivityForResult(intent, 0);

}

    // the picked picture, kept for FeedbackSuggestionsFragment
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, an empty result or another request code leaves the previous bitmap and
        // mImage as they were.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            try {
                // Decodes the full-size image into memory. If it throws IOException, neither
                // static field changes.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                mImage = ConvertBitmapToString(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses to JPEG at quality 100, Base64-encodes with DEFAULT flags (which add line
     * breaks), and then URL-encodes as UTF-8. For example, Base64 text "ab+/=" followed by a
     * newline becomes "ab%2B%2F%3D%0A". A null bitmap throws at compress.
     */
    public static String ConvertBitmapToString(Bitmap bitmap)
    {
        ByteArrayOutputStream baos =new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
        byte [] imageBytes = baos.toByteArray();

        // Returned as "" only if the encoder throws, and Java requires every platform to support
        // UTF-8.
        String encodedImage = "";
        try {
            encodedImage = URLEncoder.encode(Base64.encodeToString(imageBytes,Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedImage;
    }
}
