package com.quasarix.wenantiqu.activity.video;

/**
 * The caption extraction the home screen opens when the start-up config's switchJiami is not "1".
 * It is the same screen as UrlParse_GetTextActivity.
 */
public class UrlParseGetTextOnlineAsyncActivity extends UrlParse_GetTextActivity {
}
