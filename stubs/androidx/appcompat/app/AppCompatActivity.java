// Stand-in for androidx AppCompat (not served here): the platform Activity under the AppCompat name.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
