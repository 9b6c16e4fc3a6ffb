/*
 * Sets the activity layout, starts hiding the system bars and the splash-to-home swap, then sets
 * the "CO" setting to "0" and runs one full word query.
 */
package com.cyvivo.bokie.jlptquizwords;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    Engine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ScreenManager screenManager = new ScreenManager(this);
        screenManager.active();
        screenManager.callSpashScreen();

        engine = new Engine(this);
        // Engine must be built first, because its constructor writes the default settings file
        // that this setValue reads and rewrites.
        engine.setValue("CO", "0");

        DBManage db = new DBManage(this);
        // The returned list is discarded; the call's effect is running createDataBase and
        // openDataBase once at launch.
        db.queryWORD();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
