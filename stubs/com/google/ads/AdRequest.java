// Stand-in for the ad SDK's AdRequest: no registry serves that SDK and ads are not rebuilt here.
package com.google.ads;

public class AdRequest {
}
