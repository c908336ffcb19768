/*
 * Extends the game's MainActivity to show ads on a timer. onCreate builds a Handler and the ad
 * helper. Each onResume starts a loop that calls showAd every 100–120 s and then reschedules
 * itself. onPause removes every pending callback, so the loop stops until the next resume.
 */
package com.garlevan.building202;

import android.os.Bundle;
import android.os.Handler;

import com.mojang.minecraftpe.MainActivity;

import java.util.Random;

public class Crafting extends MainActivity {

    private BuildingG buildingG;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            handler = new Handler();
            buildingG = new BuildingG(this);
        } catch (Exception e){}
    }

    private void scheduleAd(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The delay is 100000 plus 0–19999 ms; for example, nextInt returning 5000
                    // gives 105000 ms, about 105 s.
                    int randomInt = 100000 + new Random().nextInt(20000);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            buildingG.showAd();
                            // Rescheduling from inside the callback keeps the cycle going with one
                            // post per round.
                            scheduleAd();
                        }
                    }, randomInt);
                } catch (Exception e){}
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            if(handler == null){
                handler = new Handler();
            }
            // onResume follows every onCreate, so this is the one place that starts the cycle.
            scheduleAd();
        } catch (Exception e){
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try{
            if(handler != null){
                // A null token removes every callback and message on this handler, including the
                // pending ad post.
                handler.removeCallbacksAndMessages(null);
            }
        }catch (Exception e){}
    }
}
