// Stand-in for the host SDK's hot-fix marker class: the app's classes only refer to it.
package com.nd.sdp.imapp.fix;

public class Hack {
}
