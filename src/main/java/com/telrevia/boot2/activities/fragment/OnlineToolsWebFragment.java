/*
 * Shows the online tools web page inside a WebView, with a progress bar and a toolbar.
 * onCreateView inflates the layout and hands it to initUI. initUI finds the views, starts loading
 * BASE_URL, enables JavaScript and installs MyWebViewClient. The client shows the progress bar
 * when a page starts, hides it when a page finishes, keeps tapped links in the same view, and
 * swaps in a bundled error page when a load fails. The toolbar's back arrow walks back through the
 * web history first and closes the activity only when there is nothing left to go back to.
 */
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
 * A simple {@link Fragment} subclass showing the online tools page in a web view.
 */
public class OnlineToolsWebFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Toolbar mToolBar;


    /**
     * Start page of the web view.
     */
    private final String BASE_URL = "https://www.tools-portal.example/online_tools";
    private WebView myWebView;
    private ProgressBar mPrgBar;



    public OnlineToolsWebFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * a fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OnlineToolsWebFragment.
     */
    public static OnlineToolsWebFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so the framework can rebuild the fragment with the same
        // values through the empty constructor.
        OnlineToolsWebFragment fragment = new OnlineToolsWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    void initUI(View rootView) {

        mPrgBar = rootView.findViewById(R.id.prgBar);
        mToolBar = rootView.findViewById(R.id.toolbar_policy_development);
        myWebView = (WebView) rootView.findViewById(R.id.policy_development_web_view);
        myWebView.loadUrl(BASE_URL);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new MyWebViewClient());
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Online Tools");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, after the user follows two links, two taps step back through those
                // pages and a third tap closes the activity.
                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                } else {
                    getActivity().finish();

                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_policy_development, container, false);
        initUI(rootview);
        return rootview;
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

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs for every page load, including those started by shouldOverrideUrlLoading, so
            // the bar is visible until onPageFinished hides it.
            mPrgBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Loading the requested URL into this view and returning true keeps every link inside
            // the app instead of handing it to an external browser.
            mPrgBar.setVisibility(View.VISIBLE);
            // the tapped link opens in this web view
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the bar once the page, or the error page loaded by onReceivedError, has
            // finished.
            mPrgBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Replaces the failing page with the error.html file from the app's assets, loaded
            // into the fragment's own WebView.
            myWebView.loadUrl("file:///android_asset/error.html");
        }
    }
}
