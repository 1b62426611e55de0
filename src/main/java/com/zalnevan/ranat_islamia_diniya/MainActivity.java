package com.zalnevan.ranat_islamia_diniya;

import android.support.v7.app.AppCompatActivity;

/** The main screen that the splash logo's second tap opens; its action bar shows the app's label. */
public class MainActivity extends AppCompatActivity {
}
