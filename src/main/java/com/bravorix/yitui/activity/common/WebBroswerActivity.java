/*
 * Shows a web page in a WebView with a back button. The page address comes from the "linkUrl"
 * extra of the starting Intent and the title text from its "title" extra. JavaScript and DOM
 * storage are switched on before the page loads.
 */
package com.bravorix.yitui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;

/**
 * 网页：extra linkUrl 为地址，title 为标题
 */
public class WebBroswerActivity extends AppCompatActivity {

    ImageView backImg;
    TextView titleView;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_web_broswer);

        backImg = findViewById(R.id.back_img);
        titleView = findViewById(R.id.title_view);
        webView = findViewById(R.id.web_view);

        // A missing "title" extra gives null, which TextView shows as empty text.
        titleView.setText(getIntent().getStringExtra("title"));
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These settings are applied before loadUrl, so the very first page already runs with
        // script and DOM storage enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 页面内的链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("linkUrl"));
    }
}
