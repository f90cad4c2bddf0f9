// Stand-in for king's MLKit camera core (com.github.jenly1314.MLKit:mlkit-camera-core): only the light sensor
// listener type, which the app names.
package com.king.mlkit.vision.camera.manager;

public class AmbientLightManager {

    public interface OnLightSensorEventListener {
        void onSensorChanged(boolean dark, float lightLux);
    }
}
