package com.telrevia.boot2.activities.fragment;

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
import com.telrevia.boot2.activities.model.OnlineToolModel;
import com.telrevia.boot2.activities.utils.DataManager;

/**
 * One online tool: its url in a web view.
 * Use the {@link OnlineToolDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OnlineToolDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Index into the online tool list; it stays 0 when no arguments were given.
     */
    private int mParam1;
    private Toolbar mToolBar;
    private WebView myWebView;
    private ProgressBar mPrgBar;

    public OnlineToolDetailFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 position of the tool in the list.
     * @return A new instance of fragment OnlineToolDetailFragment.
     */
    public static OnlineToolDetailFragment newInstance(int param1) {
        OnlineToolDetailFragment fragment = new OnlineToolDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    void initUI(View rootView) {
        // the tool at this position of the list OnlineToolFragment left in DataManager
        OnlineToolModel.OnlineTool tool = DataManager.getInstance().getOnlineToolModel().getOnlineTool().get(mParam1);
        mPrgBar = rootView.findViewById(R.id.prgBar);
        mToolBar = rootView.findViewById(R.id.toolbar_policy_development);
        myWebView = (WebView) rootView.findViewById(R.id.policy_development_web_view);
        // Scripts are enabled for the tool pages.
        myWebView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so the first load already drives the progress bar.
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.loadUrl(tool.getUrl());
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle(tool.getTitle());
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back walks the web history first, then returns to the list
                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_policy_development, container, false);
        initUI(rootview);
        return rootview;
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown on every page start, including the error page below.
            mPrgBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // the tapped link opens in this web view
            mPrgBar.setVisibility(View.VISIBLE);
            // Returning false lets this WebView load the link itself. The bar is shown here as
            // well, before onPageStarted fires.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hidden when any page finishes, the error page included.
            mPrgBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // On a load error the bundled error page is shown
            myWebView.loadUrl("file:///android_asset/error.html");
        }
    }
}
