/*
 * Single no-argument callback for refreshing profile picture and points.
 */
package com.brarario.launcher.interfaces;

public interface UpdateUINotifier {
    void UpdateProfilePictureAndPoints();
}
