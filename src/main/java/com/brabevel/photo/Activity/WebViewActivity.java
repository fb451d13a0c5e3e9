/*
 * Displays one web page. The title bar shows the "title" extra and its back item closes the
 * screen, while the WebView loads the "url" extra once, at creation.
 */
package com.brabevel.photo.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.brabevel.photo.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Shows the page of the "url" extra under a title bar with the "title" extra.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        WebView webView = (WebView) findViewById(R.id.id_webview);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        // Only the back item does anything; taps on the title and the menu are ignored.
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        // The page is read from the intent that started the screen, after the title bar is set up.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
