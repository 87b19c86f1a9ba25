/*
 * Holds view ids as non-final public static ints that activities pass to findViewById. choose_book
 * and levels both look up levelGrid inside the grid layout. The first groups have scattered values
 * and a few declarations out of value order. The group from memoryButton on rises by one per field
 * up to gameValueM. Because the fields are not final, they cannot be switch case labels and are
 * read at run time.
 */
package com.bradezo.gamespack;

public abstract class ViewIds
{
    public static int viewIdA =2131296520;
    public static int viewIdB =2131296521;

    /**
     * choose_book and levels call setAdapter on the view found with this id. findViewById returns
     * null when no view in the current layout has the id, so a layout without it makes that
     * setAdapter call throw.
     */
    public static int levelGrid =2131296525;

    public static int viewIdD =2131296529;

    public static int viewIdE =2131296531;

    public static int viewIdF =2131296548;

    public static int viewIdG =2131296555;

    public static int dotLanguageButton =2131296561;
    public static int viewIdI =2131296562;
    public static int viewIdJ =2131296563;
    public static int viewIdK =2131296564;
    public static int viewIdL =2131296565;
    public static int viewIdM =2131296566;
    public static int viewIdN =2131296567;
    public static int dotLevelButton =2131296571;
    public static int viewIdP =2131296579;

    /**
     * viewIdR is declared before viewIdQ even though its value, 2131296606, is larger than
     * viewIdQ's 2131296583, so declaration order does not follow value order here.
     */
    public static int viewIdR =2131296606;
    public static int viewIdQ =2131296583;

    public static int viewIdS =2131296609;
    public static int viewIdT =2131296613;
    public static int viewIdU =2131296614;
    public static int viewIdV =2131296615;
    public static int viewIdW =2131296646;
    public static int viewIdX =2131296647;
    public static int viewIdY =2131296661;
    public static int viewIdZ =2131296662;

    /**
     * The lower-lettered values all sit below viewIdA and are scattered, for example mahjongView
     * at 2131296269 followed by viewIdLowerD at 2131296270 and then viewIdLowerE at 2131296279.
     */
    public static int viewIdLowerA = 2131296263;
    public static int viewIdLowerB = 2131296264;
    public static int mahjongView = 2131296269;
    public static int viewIdLowerD = 2131296270;
    public static int viewIdLowerE = 2131296279;
    public static int viewIdLowerF = 2131296339;
    public static int viewIdLowerG = 2131296369;
    public static int hintButton = 2131296378;
    public static int viewIdLowerI = 2131296379;
    public static int viewIdLowerJ = 2131296380;
    public static int viewIdLowerK = 2131296381;
    public static int viewIdLowerL = 2131296388;
    public static int viewIdLowerM = 2131296389;
    public static int viewIdLowerN = 2131296396;
    public static int viewIdLowerO = 2131296397;
    public static int viewIdLowerP = 2131296398;
    public static int viewIdLowerQ = 2131296399;
    public static int viewIdLowerR = 2131296400;
    public static int viewIdLowerS = 2131296401;
    public static int viewIdLowerT = 2131296403;
    public static int viewIdLowerU = 2131296438;
    public static int viewIdLowerV = 2131296439;
    public static int viewIdLowerW = 2131296468;
    public static int viewIdLowerX = 2131296483;
    public static int viewIdLowerY = 2131296513;
    public static int viewIdLowerZ = 2131296517;

    /**
     * dotNextButton is viewIdZ + 1 (2131296662 + 1). The Alt fields that follow rise from there
     * with gaps, up to viewIdLowerZAlt at 2131296753.
     */
    public static int dotNextButton = 2131296663;
    public static int viewIdLowerBAlt = 2131296667;
    public static int viewIdLowerCAlt = 2131296669;
    public static int viewIdLowerDAlt = 2131296693;
    public static int viewIdLowerEAlt = 2131296710;
    public static int viewIdLowerFAlt = 2131296711;
    public static int viewIdLowerGAlt = 2131296712;
    public static int viewIdLowerHAlt = 2131296713;
    public static int viewIdLowerIAlt = 2131296714;
    public static int viewIdLowerJAlt = 2131296715;
    public static int dotPrevButton = 2131296719;
    public static int viewIdLowerLAlt = 2131296723;
    public static int viewIdLowerMAlt = 2131296724;
    public static int dotView = 2131296725;
    public static int viewIdLowerOAlt = 2131296726;
    public static int viewIdLowerPAlt = 2131296727;
    public static int viewIdLowerQAlt = 2131296728;
    public static int viewIdLowerRAlt = 2131296729;
    public static int undoButton = 2131296733;
    public static int viewIdLowerTAlt = 2131296734;
    public static int viewIdLowerUAlt = 2131296735;
    public static int shuffleButton = 2131296737;
    public static int viewIdLowerWAlt = 2131296744;
    public static int viewIdLowerXAlt = 2131296745;
    public static int viewIdLowerYAlt = 2131296746;
    public static int viewIdLowerZAlt = 2131296753;

    /**
     * viewIdAAlt is viewIdLowerZAlt + 1, so the upper Alt group continues straight on from the
     * lower one.
     */
    public static int viewIdAAlt =2131296754;

    public static int viewIdBAlt =2131296755;

    public static int viewIdCAlt =2131296761;

    public static int viewIdDAlt =2131296776;

    public static int viewIdEAlt =2131296777;

    public static int viewIdFAlt =2131296781;

    public static int viewIdGAlt =2131296793;

    public static int viewIdHAlt =2131296794;
    public static int viewIdIAlt =2131296820;
    public static int viewIdJAlt =2131296873;
    public static int viewIdKAlt =2131296894;
    public static int viewIdLAlt =2131296895;
    public static int viewIdMAlt =2131296901;

    /**
     * Numbered on from viewIdMAlt.
     */
    public static int memoryButton = 2131296902;
    /**
     * Each field from memoryButton to gameValueM is its predecessor plus one, 48 fields in all. So
     * memoryButton + k gives the k-th field after it: memoryButton + 22 = 2131296924, which is
     * puzzle2248Button.
     */
    public static int matchButton = 2131296903;
    public static int repeatButton = 2131296904;
    public static int mahjongButton = 2131296905;
    public static int jigsawButton = 2131296906;
    public static int rotateButton = 2131296907;
    public static int puzzleNButton = 2131296908;
    public static int shapeButton = 2131296909;
    public static int rotateOnlyButton = 2131296910;
    public static int dotButton = 2131296911;
    public static int sokobanButton = 2131296912;
    public static int scratchButton = 2131296913;
    public static int pumpkinButton = 2131296914;
    public static int attackButton = 2131296915;
    public static int gomokuButton = 2131296916;
    public static int countButton = 2131296917;
    public static int wordYesNoButton = 2131296918;
    public static int wordButton = 2131296919;
    public static int ioButton = 2131296920;
    public static int hexagonButton = 2131296921;
    public static int sumButton = 2131296922;
    public static int mathButton = 2131296923;
    public static int puzzle2248Button = 2131296924;
    /**
     * mainLayout directly follows the 23 game buttons, memoryButton through puzzle2248Button, and
     * the run continues with non-button views up to gameValueM.
     */
    public static int mainLayout = 2131296925;
    public static int soundButton = 2131296926;
    public static int effectButton = 2131296927;
    public static int scrollView = 2131296928;
    public static int downButton = 2131296929;
    public static int adContainer = 2131296930;
    public static int boardFrame = 2131296931;
    public static int memoryView = 2131296932;
    public static int shapeView = 2131296933;
    public static int colorButton = 2131296934;
    public static int nextButton = 2131296935;
    public static int picture = 2131296936;
    public static int pictureLayout = 2131296937;
    public static int answerRow = 2131296938;
    public static int lettersRow = 2131296939;
    public static int wordText = 2131296940;
    public static int progressLayout = 2131296941;
    public static int progressBar = 2131296942;
    public static int yesButton = 2131296943;
    public static int noButton = 2131296944;
    public static int gameLayout = 2131296945;
    public static int scoreText = 2131296946;
    public static int bestText = 2131296947;
    public static int bestLabelText = 2131296948;
    public static int gameValueM = 2131296949;
}
