/*
 * Tells whether a placement ID is one of a fixed set of demo IDs, so that AdRequest can warn when
 * one is used.
 */
package com.lanvalor.sdk;

public class DemoPlacementChecker {

    public static boolean isDemoPlacementId(String placementId) {
        // Null is treated as not a demo ID; the guard is also needed because a switch on a null
        // String throws NullPointerException.
        if (placementId == null) {
            return false;
        }

        // Matching is exact string equality, so an ID with extra spaces or leading zeros is not a
        // demo ID.
        switch (placementId) {
            case "1300612765570153148":
            case "1306518788529043676":
            case "1300620819170704066":
            case "1347876423278639241":
            case "1440384487176649544":
            case "1347877297237375114":
            case "1347878466785491083":
            case "1348410671542679764":
            case "1348437329356110052":
            case "1465860145996791321":
            case "1465861990777519642":
            case "1465863708932210203":
            case "1465864611789700636":
            case "1465864920633081373":
            case "1465866162239340062":
            case "1465866803883965983":
            case "1465867200119864864":
            case "1465867605843279393":
            case "1465868047797091875":
            case "1465868486655508005":
            case "1465868908099173945":
            case "1465869719764106811":
            case "1465870118181043778":
            case "1465870713243729490":
                return true;
            default:
                return false;
        }
    }
}
