package com.obvirio.numbersave.whatsappdirectmessage;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen, opened by the splash and by the tap-to-start button.
 */
public class MainActivity extends AppCompatActivity {
}
