package com.bradezo.gamespack;

// Raw sound resource ids, numbered on from ViewIds2's.

public abstract class ResourceIds {
    public static int gameValueI = 2131689975;
    public static int gameValueJ = 2131689976;
    public static int gameValueK = 2131689977;
    public static int gameValueN = 2131689978;
    public static int gameValueO = 2131689979;
    public static int gameValueU = 2131689980;
}
