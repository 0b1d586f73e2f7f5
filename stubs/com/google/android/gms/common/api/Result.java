// Stand-in for Play Services' result type (stubs/).
package com.google.android.gms.common.api;

public interface Result {
}
