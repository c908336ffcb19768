// Stand-in for the host game's main activity, which Crafting takes the place of: a plain Activity.
package com.mojang.minecraftpe;

import android.app.Activity;

public class MainActivity extends Activity {
}
