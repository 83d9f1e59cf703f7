// Plain stand-in for the EZVIZ cloud-camera SDK (com.videogo): the camera cloud can't be had here;
// a rectangle used to scale the player.
package com.videogo.widget;

public class CustomRect {
}
