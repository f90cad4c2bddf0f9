/*
 * Abstract holder of one static method that takes an ambient light sensor listener and a
 * brightness value.
 */
package app.camera.light;

import com.king.mlkit.vision.camera.manager.AmbientLightManager;

abstract public class LightUtils {
    public static void applyLightLevel(AmbientLightManager.OnLightSensorEventListener ambientLightManager, float brightness) {
    }
}
