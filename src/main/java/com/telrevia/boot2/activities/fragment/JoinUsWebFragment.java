package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.telrevia.boot2.R;

/**
 * A simple {@link Fragment} subclass showing the registration web page.
 * Use the {@link JoinUsWebFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class JoinUsWebFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private WebView myWebView;
    private ProgressBar mPrgBar;
    private Toolbar mToolBar;
    /**
     * Address of the registration page, the first one loaded.
     */
    private final String BASE_URL = "https://www.party-site.example/joinusapp.php" ;


    public JoinUsWebFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment JoinUsWebFragment.
     */
    public static JoinUsWebFragment newInstance(String param1, String param2) {
        JoinUsWebFragment fragment = new JoinUsWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    void initUI(View view) {
        mPrgBar = (ProgressBar) view.findViewById(R.id.prgBar);
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_policy_development);
        myWebView = (WebView) view.findViewById(R.id.policy_development_web_view);
        // The page load starts before JavaScript is enabled and before the client is set, so the
        // first page's start and finish events may not show the progress bar.
        myWebView.loadUrl(BASE_URL);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new MyWebViewClient());
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Registration");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps through the web history first and closes the host activity only when
                // the WebView has nothing left to go back to.
                if(myWebView.canGoBack()){
                    myWebView.goBack();
                }else
                getActivity().finish();
            }
        });




    }

    /**
     * Shows the progress bar while a page loads and hides it when the page finishes.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mPrgBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The link the user tapped, or a redirect, opens in this web view.
            mPrgBar.setVisibility(View.VISIBLE);
            view.loadUrl(request.getUrl().toString());
                return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the bar for every finished page, including the bundled error page.
            mPrgBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        /**
         * This older error callback takes the error code and failing URL as separate arguments,
         * and it swaps in a page bundled with the app.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
            // Show the bundled error page
            myWebView.loadUrl("file:///android_asset/error.html");
        }
    }

    /**
     * Reads the factory arguments; with no arguments both fields stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_policy_development, container, false);
        initUI(view);
        return view;
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
