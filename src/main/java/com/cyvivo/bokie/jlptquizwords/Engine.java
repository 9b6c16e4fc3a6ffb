/*
 * Keeps ten app settings in one colon-separated text file, "dat", in the app's files directory,
 * and gathers small helpers that need the activity it is given. The constructor writes default
 * values only when that file is absent. getValue and setValue then read the whole file on every
 * call, and pick or replace one field by its fixed position. The other methods show toasts and
 * snackbars, turn a stored BGC index into a color resource and shade, convert dp to pixels, speak
 * text with a Japanese locale, and reset both column C of table_words and the "HS" setting.
 */
package com.cyvivo.bokie.jlptquizwords;

import android.content.res.Resources;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Random;

public class Engine {
    /**
     * Supplies the files directory, the resources and the context for toasts, TTS and DBManage for
     * as long as this object lives.
     */
    private FragmentActivity activity;
    /**
     * Resolved against activity.getFilesDir() in the constructor, read and write.
     */
    private String fileName = "dat";

    protected Engine(FragmentActivity activity) {
        this.activity = activity;
        File file = new File(activity.getFilesDir().getAbsolutePath(), fileName);
        // An existing file is kept as it is, so defaults are written only on first run or when the
        // path is a directory.
        if (!file.exists() || file.isDirectory()) {
            Random random=new Random();
            // The defaults, in field order, are S=0, HS=0, LV=5, T=60, CL=4, BGC=a random 0 to 6,
            // and BGL, CO, FU and TTS all 0. nextInt(7) yields 0 to 6, exactly the ids
            // color(String) maps. For example 3 becomes R.color.oYellow.
            write(fileName, "0" + ":" +
                            "0" + ":" +
                            "5" + ":" + "60" + ":" + "4" + ":" +
                            random.nextInt(7) + ":" +
                            "0" + ":" + "0" + ":" + "0" + ":" + "0"
            );
        }
    }

    // Settings file layout: S:HS:LV:T:CL:BGC:BGL:CO:FU:TTS
    protected String getValue(String Key) {
        // An unknown key matches no case and returns this empty string.
        String text = "";
        switch (Key) {
            case "S":
                // Each case rereads and splits the whole file, so a value just written by setValue
                // is seen at once. Each key reads a fixed index, so the file must hold at least
                // index + 1 fields. If read fails it returns "", which splits into one empty
                // element: "S" then returns "", and any other key throws
                // ArrayIndexOutOfBoundsException.
                text = read(fileName).split(":")[0];
                break;
            case "HS":
                text = read(fileName).split(":")[1];
                break;
            case "LV":
                text = read(fileName).split(":")[2];
                break;
            case "T":
                text = read(fileName).split(":")[3];
                break;
            case "CL":
                text = read(fileName).split(":")[4];
                break;
            case "BGC":
                text = read(fileName).split(":")[5];
                break;
            case "BGL":
                text = read(fileName).split(":")[6];
                break;
            case "CO":
                text = read(fileName).split(":")[7];
                break;
            case "FU":
                text = read(fileName).split(":")[8];
                break;
            case "TTS":
                text = read(fileName).split(":")[9];
                break;
        }
        return text;
    }

    protected void setValue(String Key, String Value) {
        // Splits the current file once, rebuilds the full ten-field string with only the chosen
        // position replaced, and writes it back; an unknown key writes nothing. String.split drops
        // trailing empty strings. For example, after setValue("TTS", "") the file ends in ":",
        // splits into nine entries, and the next setValue throws on values[9]. A Value containing
        // ":" adds a field and shifts every later one.
        String[] values = read(fileName).split(":");
        switch (Key) {
            case "S":
                write(fileName, Value + ":" +
                                values[1] + ":" +
                                values[2] + ":" +
                                values[3] + ":" +
                                values[4] + ":" +
                                values[5] + ":" +
                                values[6] + ":" +
                                values[7] + ":" +
                                values[8] + ":" +
                                values[9]
                );
                break;
            case "HS":
                write(fileName,
                        values[0] + ":" +
                                Value + ":" +
                                values[2] + ":" +
                                values[3] + ":" +
                                values[4] + ":" +
                                values[5] + ":" +
                                values[6] + ":" +
                                values[7] + ":" +
                                values[8] + ":" +
                                values[9]
                );
                break;
            case "LV":
                write(fileName,
                        values[0] + ":" +
                                values[1] + ":" +
                                Value + ":" +
                                values[3] + ":" +
                                values[4] + ":" +
                                values[5] + ":" +
                                values[6] + ":" +
                                values[7] + ":" +
                                values[8] + ":" +
                                values[9]
                );
                break;
            case "T":
                write(fileName,
                        values[0] + ":" +
                                values[1] + ":" +
                                values[2] + ":" +
                                Value + ":" +
                                values[4] + ":" +
                                values[5] + ":" +
                                values[6] + ":" +
                                values[7] + ":" +
                                values[8] + ":" +
                                values[9]
                );
                break;
            case "CL":
                write(fileName,
                        values[0] + ":" +
                                values[1] + ":" +
                                values[2] + ":" +
                                values[3] + ":" +
                                Value + ":" +
                                values[5] + ":" +
                                values[6] + ":" +
                                values[7] + ":" +
                                values[8] + ":" +
                                values[9]
                );
                break;
            case "BGC":
                write(fileName,
                        values[0] + ":" +
                                values[1] + ":" +
                                values[2] + ":" +
                                values[3] + ":" +
                                values[4] + ":" +
                                Value + ":" +
                                values[6] + ":" +
                                values[7] + ":" +
                                values[8] + ":" +
                                values[9]
                );
                break;
            case "BGL":
                write(fileName,
                        values[0] + ":" +
                                values[1] + ":" +
                                values[2] + ":" +
                                values[3] + ":" +
                                values[4] + ":" +
                                values[5] + ":" +
                                Value + ":" +
                                values[7] + ":" +
                                values[8] + ":" +
                                values[9]
                );
                break;
            case "CO":
                write(fileName,
                        values[0] + ":" +
                                values[1] + ":" +
                                values[2] + ":" +
                                values[3] + ":" +
                                values[4] + ":" +
                                values[5] + ":" +
                                values[6] + ":" +
                                Value + ":" +
                                values[8] + ":" +
                                values[9]
                );
                break;
            case "FU":
                write(fileName,
                        values[0] + ":" +
                                values[1] + ":" +
                                values[2] + ":" +
                                values[3] + ":" +
                                values[4] + ":" +
                                values[5] + ":" +
                                values[6] + ":" +
                                values[7] + ":" +
                                Value + ":" +
                                values[9]
                );
                break;
            case "TTS":
                write(fileName,
                        values[0] + ":" +
                                values[1] + ":" +
                                values[2] + ":" +
                                values[3] + ":" +
                                values[4] + ":" +
                                values[5] + ":" +
                                values[6] + ":" +
                                values[7] + ":" +
                                values[8] + ":" +
                                Value
                );
                break;
        }
    }

    /**
     * FileOutputStream opens without append, so each call replaces the file's whole contents.
     * getBytes uses the platform default charset, the same one new String(bytes) in read decodes
     * with. On failure the stack trace is printed and the exception message is shown as a toast.
     */
    private void write(String fileName, String content) {
        try {
            FileOutputStream fos = new FileOutputStream(new File(activity.getFilesDir().getAbsolutePath(), fileName));
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sizes the buffer from file.length(). A missing file has length 0, and FileInputStream then
     * throws FileNotFoundException, so the message is toasted and "" is returned.
     */
    private String read(String fileName) {
        String text = "";
        File file = new File(activity.getFilesDir().getAbsolutePath(), fileName);
        int length = (int) file.length();
        byte[] bytes = new byte[length];
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                in.read(bytes);
            } finally {
                // The finally block closes the stream even when read throws, before the outer
                // catch handles the error.
                in.close();
            }
            text = new String(bytes);

        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return text;
    }

    public void Tost(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void Snackbar(View view,String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Maps a stored BGC id "0" to "6" to a base color resource. For example "5" gives
     * R.color.oBlue. Any other text, including the "" that getValue returns for an unknown key,
     * gives R.color.colorDefault.
     */
    public int color(String colorID) {
        int colorCode = R.color.colorDefault;
        switch (colorID) {
            case "0":
                colorCode = R.color.oDefault;
                break;
            case "1":
                colorCode = R.color.oRed;
                break;
            case "2":
                colorCode = R.color.oOrange;
                break;
            case "3":
                colorCode = R.color.oYellow;
                break;
            case "4":
                colorCode = R.color.oGreen;
                break;
            case "5":
                colorCode = R.color.oBlue;
                break;
            case "6":
                colorCode = R.color.oViolet;
                break;
        }
        return colorCode;
    }

    /**
     * Takes a base color from color(String) and a shade ID. 0 returns the base and 1 to 3 return
     * its numbered variants, so (R.color.oGreen, 2) gives R.color.oGreen3. A color that is not one
     * of the seven bases, such as R.color.colorDefault, or an ID outside 0 to 3, is returned
     * unchanged.
     */
    public int color(int color, int ID) {
        int colorID = color;
        switch (color) {
            case R.color.oDefault:
                if (ID == 0) {
                    colorID = R.color.oDefault;
                } else if (ID == 1) {
                    colorID = R.color.oDefault2;
                } else if (ID == 2) {
                    colorID = R.color.oDefault3;
                } else if (ID == 3) {
                    colorID = R.color.oDefault4;
                }
                break;
            case R.color.oRed:
                if (ID == 0) {
                    colorID = R.color.oRed;
                } else if (ID == 1) {
                    colorID = R.color.oRed2;
                } else if (ID == 2) {
                    colorID = R.color.oRed3;
                } else if (ID == 3) {
                    colorID = R.color.oRed4;
                }
                break;
            case R.color.oOrange:
                if (ID == 0) {
                    colorID = R.color.oOrange;
                } else if (ID == 1) {
                    colorID = R.color.oOrange2;
                } else if (ID == 2) {
                    colorID = R.color.oOrange3;
                } else if (ID == 3) {
                    colorID = R.color.oOrange4;
                }
                break;
            case R.color.oYellow:
                if (ID == 0) {
                    colorID = R.color.oYellow;
                } else if (ID == 1) {
                    colorID = R.color.oYellow2;
                } else if (ID == 2) {
                    colorID = R.color.oYellow3;
                } else if (ID == 3) {
                    colorID = R.color.oYellow4;
                }
                break;
            case R.color.oGreen:
                if (ID == 0) {
                    colorID = R.color.oGreen;
                } else if (ID == 1) {
                    colorID = R.color.oGreen2;
                } else if (ID == 2) {
                    colorID = R.color.oGreen3;
                } else if (ID == 3) {
                    colorID = R.color.oGreen4;
                }
                break;
            case R.color.oBlue:
                if (ID == 0) {
                    colorID = R.color.oBlue;
                } else if (ID == 1) {
                    colorID = R.color.oBlue2;
                } else if (ID == 2) {
                    colorID = R.color.oBlue3;
                } else if (ID == 3) {
                    colorID = R.color.oBlue4;
                }
                break;
            case R.color.oViolet:
                if (ID == 0) {
                    colorID = R.color.oViolet;
                } else if (ID == 1) {
                    colorID = R.color.oViolet2;
                } else if (ID == 2) {
                    colorID = R.color.oViolet3;
                } else if (ID == 3) {
                    colorID = R.color.oViolet4;
                }
                break;
        }
        return colorID;
    }

    public int convertDpToPixel(float value) {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Converts dp to px as dp * densityDpi / DENSITY_DEFAULT (160), truncated toward zero. For
        // example, 16 dp at 480 dpi gives 48 px, and 10 dp at 240 dpi gives 15 px.
        return (int) (value * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Every call sets the engine to this app's package name and the locale to Locale.JAPANESE on
     * the object from TTS.getInstance before passing the text on.
     */
    public void speak(String text) {
        TTS.getInstance(activity)
                .setEngine(activity.getPackageName())
                .setLocale(Locale.JAPANESE)
                .speak(text);
    }

    /**
     * Sets every C='1' row of table_words back to '0' through a new DBManage, then sets "HS" to
     * "0"; the other nine settings keep their values.
     */
    public void reset() {
        new DBManage(activity).reset();
        setValue("HS", "0");
    }
}
