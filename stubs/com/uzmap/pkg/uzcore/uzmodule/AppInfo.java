// Stand-in for the hybrid-app engine's description of the app it runs.
package com.uzmap.pkg.uzcore.uzmodule;

public class AppInfo {
}
