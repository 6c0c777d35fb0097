// Stand-in for Fabric Loader's server main class: launches the stand-in dedicated server through Knot.
package net.fabricmc.loader.impl.launch.knot;

public class KnotServer {
    /**
     * Arguments are dropped here; Fabric's KnotServer hands them on to the game.
     */
    public static void main(String[] args) throws Exception { Knot.launch("server"); }
}
