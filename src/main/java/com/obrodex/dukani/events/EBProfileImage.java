package com.obrodex.dukani.events;

/**
 * Holds no image data; subscribers load the image themselves.
 */
public class EBProfileImage {
// Event Bus
// Update Profile Image
}
