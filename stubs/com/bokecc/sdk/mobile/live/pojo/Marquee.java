// Stand-in for the live SDK's marquee, which a replay login hands back and its player draws.
package com.bokecc.sdk.mobile.live.pojo;

import java.io.Serializable;

public class Marquee implements Serializable {
}
