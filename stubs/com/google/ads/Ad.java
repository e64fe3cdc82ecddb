// Stand-in for the ad service's Ad type (no ad service here): what a listener is told about.
package com.google.ads;

public interface Ad {
}
