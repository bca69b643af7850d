package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.utils.PrefsManager;

/**
 * Video and photo gallery (menu 8): the party's YouTube page, whose address HomeActivity stores
 * with PrefsManager.setYoutube.
 * Use the {@link VedioGalleryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VedioGalleryFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private WebView myWebView;
    private ProgressBar mPrgBar;
    private Toolbar mToolBar;
    private PrefsManager mPrefsManager;

    public VedioGalleryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment VedioGalleryFragment.
     */
    public static VedioGalleryFragment newInstance(String param1, String param2) {
        VedioGalleryFragment fragment = new VedioGalleryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    void initUI(View view) {
        mPrefsManager = new PrefsManager(getActivity());
        mPrgBar = (ProgressBar) view.findViewById(R.id.prgBar);
        // This screen uses the policy-development layout, so the toolbar and web view ids come
        // from fragment_policy_development.
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_policy_development);
        myWebView = (WebView) view.findViewById(R.id.policy_development_web_view);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so the first page shows the progress bar and reaches
        // the error page on failure.
        myWebView.setWebViewClient(new MyWebViewClient());
        // The stored YouTube address is loaded as soon as the view is built.
        myWebView.loadUrl(mPrefsManager.getYoutube());
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Video Gallery");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // back steps through the web history before it closes the screen
                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                } else
                    getActivity().finish();
            }
        });
    }

    /**
     * Shows the progress bar while a page loads and the bundled error page when one fails.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bar is shown on every page start, including the bundled error page.
            // onPageFinished hides it again.
            mPrgBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // the tapped link opens in this web view
            mPrgBar.setVisibility(View.VISIBLE);
            // Returning false lets the web view load the link itself.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished also fires after the error page loads, so the bar is hidden after a
            // failure too.
            mPrgBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Show the bundled error page
            myWebView.loadUrl("file:///android_asset/error.html");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate runs before onCreateView, so both arguments are read before initUI.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
