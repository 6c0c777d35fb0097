// Stand-in for Fabric Loader's client main class: launches the stand-in game's client through Knot.
package net.fabricmc.loader.impl.launch.knot;

public class KnotClient {
    /**
     * Arguments are dropped here; Fabric's KnotClient hands them on to the game.
     */
    public static void main(String[] args) throws Exception { Knot.launch("client"); }
}
