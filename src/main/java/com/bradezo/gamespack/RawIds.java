/*
 * Names a block of resource ids as static int literals. Lettered runs cover 2131689472 to
 * 2131689963, and seventeen more entries follow straight on to 2131689980. Apart from three
 * unnamed numbers at the very start, the ids rise by one in this order: lower run, upper run,
 * lower run 0, upper run 0, and so on up to lower run 8. A field's value therefore follows from
 * its run and its letter. Nothing here computes an id, so every number is a literal that has to be
 * kept in step by hand.
 */
package com.bradezo.gamespack;

// Resource ids.

public abstract class RawIds {

    /**
     * All ids here share the high half 0x7F0F, so only the low 16 bits tell them apart. The fields
     * are not final, so they are not compile-time constants and cannot be switch case labels. Each
     * literal matches only while the build assigns the same number to the same resource. The block
     * from 2131689472 to 2131689963 is filled by alternating runs of 26: a lower run, then an
     * upper run, each lettered A to Z. viewIdUpperA, 2131689501, directly follows viewIdLowerZ,
     * 2131689500.
     */
    public static int viewIdUpperA = 2131689501;
    /**
     * Within a run each letter is one more than the letter before it. viewIdUpperB is viewIdUpperA
     * + 1, and viewIdUpperZ is viewIdUpperA + 25.
     */
    public static int viewIdUpperB = 2131689502;
    public static int viewIdUpperC = 2131689503;
    public static int viewIdUpperD = 2131689504;
    public static int viewIdUpperE = 2131689505;
    public static int viewIdUpperF = 2131689506;
    public static int viewIdUpperG = 2131689507;
    public static int viewIdUpperH = 2131689508;
    public static int viewIdUpperI = 2131689509;
    public static int viewIdUpperJ = 2131689510;
    public static int viewIdUpperK = 2131689511;
    /**
     * Letters count from A as index 0, so L has index 11: 2131689501 + 11 = 2131689512.
     */
    public static int viewIdUpperL = 2131689512;
    public static int viewIdUpperM = 2131689513;
    public static int viewIdUpperN = 2131689514;
    public static int viewIdUpperO = 2131689515;
    public static int viewIdUpperP = 2131689516;
    public static int viewIdUpperQ = 2131689517;
    public static int viewIdUpperR = 2131689518;
    public static int viewIdUpperS = 2131689519;
    public static int viewIdUpperT = 2131689520;
    public static int viewIdUpperU = 2131689521;
    public static int viewIdUpperV = 2131689522;
    public static int viewIdUpperW = 2131689523;
    public static int viewIdUpperX = 2131689524;
    public static int viewIdUpperY = 2131689525;
    /**
     * This is the last field of the first upper run. The next number, 2131689527, is
     * viewIdLowerA0, not an upper field.
     */
    public static int viewIdUpperZ = 2131689526;

    /**
     * Each upper run starts 52 ids after the previous one, because a lower run of 26 sits between
     * them. viewIdUpperA0 is 2131689501 + 52 = 2131689553, and viewIdLowerA0 to viewIdLowerZ0 fill
     * 2131689527 to 2131689552.
     */
    public static int viewIdUpperA0 = 2131689553;
    /**
     * The same letter one upper run later is 52 higher: viewIdUpperB + 52 = 2131689502 + 52 =
     * 2131689554.
     */
    public static int viewIdUpperB0 = 2131689554;
    public static int viewIdUpperC0 = 2131689555;
    public static int viewIdUpperD0 = 2131689556;
    public static int viewIdUpperE0 = 2131689557;
    public static int viewIdUpperF0 = 2131689558;
    public static int viewIdUpperG0 = 2131689559;
    public static int viewIdUpperH0 = 2131689560;
    public static int viewIdUpperI0 = 2131689561;
    public static int viewIdUpperJ0 = 2131689562;
    public static int viewIdUpperK0 = 2131689563;
    public static int viewIdUpperL0 = 2131689564;
    /**
     * The formula gives 2131689501 + 52 × 1 + 13 = 2131689566 for N in run 0.
     */
    public static int viewIdUpperM0 = 2131689565;
    public static int viewIdUpperN0 = 2131689566;
    public static int viewIdUpperO0 = 2131689567;
    public static int viewIdUpperP0 = 2131689568;
    public static int viewIdUpperQ0 = 2131689569;
    public static int viewIdUpperR0 = 2131689570;
    public static int viewIdUpperS0 = 2131689571;
    public static int viewIdUpperT0 = 2131689572;
    public static int viewIdUpperU0 = 2131689573;
    public static int viewIdUpperV0 = 2131689574;
    public static int viewIdUpperW0 = 2131689575;
    public static int viewIdUpperX0 = 2131689576;
    public static int viewIdUpperY0 = 2131689577;
    /**
     * 2131689553 + 25 = 2131689578 ends upper run 0. The next id, 2131689579, is viewIdLowerA1.
     */
    public static int viewIdUpperZ0 = 2131689578;

    /**
     * Upper run 1 spans 2131689605 to 2131689630. The same letter in the next upper run is 52
     * higher: viewIdUpperA1 + 52 equals viewIdUpperA2.
     */
    public static int viewIdUpperA1 = 2131689605;
    public static int viewIdUpperB1 = 2131689606;
    public static int viewIdUpperC1 = 2131689607;
    public static int viewIdUpperD1 = 2131689608;
    public static int viewIdUpperE1 = 2131689609;
    public static int viewIdUpperF1 = 2131689610;
    public static int viewIdUpperG1 = 2131689611;
    public static int viewIdUpperH1 = 2131689612;
    public static int viewIdUpperI1 = 2131689613;
    public static int viewIdUpperJ1 = 2131689614;
    public static int viewIdUpperK1 = 2131689615;
    /**
     * L in run 1: 2131689501 + 52 × 2 + 11 = 2131689616.
     */
    public static int viewIdUpperL1 = 2131689616;
    public static int viewIdUpperM1 = 2131689617;
    public static int viewIdUpperN1 = 2131689618;
    public static int viewIdUpperO1 = 2131689619;
    public static int viewIdUpperP1 = 2131689620;
    public static int viewIdUpperQ1 = 2131689621;
    public static int viewIdUpperR1 = 2131689622;
    public static int viewIdUpperS1 = 2131689623;
    public static int viewIdUpperT1 = 2131689624;
    public static int viewIdUpperU1 = 2131689625;
    public static int viewIdUpperV1 = 2131689626;
    public static int viewIdUpperW1 = 2131689627;
    public static int viewIdUpperX1 = 2131689628;
    public static int viewIdUpperY1 = 2131689629;
    /**
     * This ends upper run 1. The next id, 2131689631, is viewIdLowerA2.
     */
    public static int viewIdUpperZ1 = 2131689630;

    /**
     * Upper run 2 spans 2131689657 to 2131689682, directly after lower run 2, which ends at
     * 2131689656.
     */
    public static int viewIdUpperA2 = 2131689657;
    public static int viewIdUpperB2 = 2131689658;
    public static int viewIdUpperC2 = 2131689659;
    public static int viewIdUpperD2 = 2131689660;
    public static int viewIdUpperE2 = 2131689661;
    public static int viewIdUpperF2 = 2131689662;
    public static int viewIdUpperG2 = 2131689663;
    public static int viewIdUpperH2 = 2131689664;
    public static int viewIdUpperI2 = 2131689665;
    public static int viewIdUpperJ2 = 2131689666;
    public static int viewIdUpperK2 = 2131689667;
    public static int viewIdUpperL2 = 2131689668;
    /**
     * M in run 2: 2131689501 + 52 × 3 + 12 = 2131689669.
     */
    public static int viewIdUpperM2 = 2131689669;
    public static int viewIdUpperN2 = 2131689670;
    public static int viewIdUpperO2 = 2131689671;
    public static int viewIdUpperP2 = 2131689672;
    public static int viewIdUpperQ2 = 2131689673;
    public static int viewIdUpperR2 = 2131689674;
    public static int viewIdUpperS2 = 2131689675;
    public static int viewIdUpperT2 = 2131689676;
    public static int viewIdUpperU2 = 2131689677;
    public static int viewIdUpperV2 = 2131689678;
    public static int viewIdUpperW2 = 2131689679;
    public static int viewIdUpperX2 = 2131689680;
    public static int viewIdUpperY2 = 2131689681;
    /**
     * This ends upper run 2. The next id, 2131689683, is viewIdLowerA3.
     */
    public static int viewIdUpperZ2 = 2131689682;

    /**
     * Upper run 3 spans 2131689709 to 2131689734. A letter's id in any upper run is viewIdUpperA
     * plus 52 for each later run plus the letter's index. For D3 that is 2131689501 + 52 × 4 + 3 =
     * 2131689712.
     */
    public static int viewIdUpperA3 = 2131689709;
    public static int viewIdUpperB3 = 2131689710;
    public static int viewIdUpperC3 = 2131689711;
    public static int viewIdUpperD3 = 2131689712;
    public static int viewIdUpperE3 = 2131689713;
    public static int viewIdUpperF3 = 2131689714;
    public static int viewIdUpperG3 = 2131689715;
    public static int viewIdUpperH3 = 2131689716;
    public static int viewIdUpperI3 = 2131689717;
    public static int viewIdUpperJ3 = 2131689718;
    public static int viewIdUpperK3 = 2131689719;
    public static int viewIdUpperL3 = 2131689720;
    public static int viewIdUpperM3 = 2131689721;
    /**
     * N in run 3: 2131689501 + 52 × 4 + 13 = 2131689722.
     */
    public static int viewIdUpperN3 = 2131689722;
    public static int viewIdUpperO3 = 2131689723;
    public static int viewIdUpperP3 = 2131689724;
    public static int viewIdUpperQ3 = 2131689725;
    public static int viewIdUpperR3 = 2131689726;
    public static int viewIdUpperS3 = 2131689727;
    public static int viewIdUpperT3 = 2131689728;
    public static int viewIdUpperU3 = 2131689729;
    public static int viewIdUpperV3 = 2131689730;
    public static int viewIdUpperW3 = 2131689731;
    public static int viewIdUpperX3 = 2131689732;
    public static int viewIdUpperY3 = 2131689733;
    /**
     * This ends upper run 3. The next id, 2131689735, is viewIdLowerA4.
     */
    public static int viewIdUpperZ3 = 2131689734;

    /**
     * Upper run 4 spans 2131689761 to 2131689786, directly above lower run 4 (2131689735 to
     * 2131689760).
     */
    public static int viewIdUpperA4 = 2131689761;
    public static int viewIdUpperB4 = 2131689762;
    public static int viewIdUpperC4 = 2131689763;
    public static int viewIdUpperD4 = 2131689764;
    public static int viewIdUpperE4 = 2131689765;
    public static int viewIdUpperF4 = 2131689766;
    public static int viewIdUpperG4 = 2131689767;
    public static int viewIdUpperH4 = 2131689768;
    public static int viewIdUpperI4 = 2131689769;
    public static int viewIdUpperJ4 = 2131689770;
    public static int viewIdUpperK4 = 2131689771;
    /**
     * L in run 4: 2131689501 + 52 × 5 + 11 = 2131689772.
     */
    public static int viewIdUpperL4 = 2131689772;
    public static int viewIdUpperM4 = 2131689773;
    public static int viewIdUpperN4 = 2131689774;
    public static int viewIdUpperO4 = 2131689775;
    public static int viewIdUpperP4 = 2131689776;
    public static int viewIdUpperQ4 = 2131689777;
    public static int viewIdUpperR4 = 2131689778;
    public static int viewIdUpperS4 = 2131689779;
    public static int viewIdUpperT4 = 2131689780;
    public static int viewIdUpperU4 = 2131689781;
    public static int viewIdUpperV4 = 2131689782;
    public static int viewIdUpperW4 = 2131689783;
    public static int viewIdUpperX4 = 2131689784;
    public static int viewIdUpperY4 = 2131689785;
    /**
     * This ends upper run 4. The next id, 2131689787, is viewIdLowerA5.
     */
    public static int viewIdUpperZ4 = 2131689786;

    /**
     * Upper run 5 spans 2131689813 to 2131689838.
     */
    public static int viewIdUpperA5 = 2131689813;
    public static int viewIdUpperB5 = 2131689814;
    public static int viewIdUpperC5 = 2131689815;
    public static int viewIdUpperD5 = 2131689816;
    public static int viewIdUpperE5 = 2131689817;
    public static int viewIdUpperF5 = 2131689818;
    public static int viewIdUpperG5 = 2131689819;
    public static int viewIdUpperH5 = 2131689820;
    public static int viewIdUpperI5 = 2131689821;
    public static int viewIdUpperJ5 = 2131689822;
    public static int viewIdUpperK5 = 2131689823;
    public static int viewIdUpperL5 = 2131689824;
    /**
     * M in run 5: 2131689501 + 52 × 6 + 12 = 2131689825.
     */
    public static int viewIdUpperM5 = 2131689825;
    public static int viewIdUpperN5 = 2131689826;
    public static int viewIdUpperO5 = 2131689827;
    public static int viewIdUpperP5 = 2131689828;
    public static int viewIdUpperQ5 = 2131689829;
    public static int viewIdUpperR5 = 2131689830;
    public static int viewIdUpperS5 = 2131689831;
    public static int viewIdUpperT5 = 2131689832;
    public static int viewIdUpperU5 = 2131689833;
    public static int viewIdUpperV5 = 2131689834;
    public static int viewIdUpperW5 = 2131689835;
    public static int viewIdUpperX5 = 2131689836;
    public static int viewIdUpperY5 = 2131689837;
    /**
     * This ends upper run 5. The next id, 2131689839, is viewIdLowerA6.
     */
    public static int viewIdUpperZ5 = 2131689838;

    /**
     * Upper run 6 spans 2131689865 to 2131689890.
     */
    public static int viewIdUpperA6 = 2131689865;
    public static int viewIdUpperB6 = 2131689866;
    public static int viewIdUpperC6 = 2131689867;
    public static int viewIdUpperD6 = 2131689868;
    public static int viewIdUpperE6 = 2131689869;
    public static int viewIdUpperF6 = 2131689870;
    public static int viewIdUpperG6 = 2131689871;
    public static int viewIdUpperH6 = 2131689872;
    public static int viewIdUpperI6 = 2131689873;
    public static int viewIdUpperJ6 = 2131689874;
    public static int viewIdUpperK6 = 2131689875;
    public static int viewIdUpperL6 = 2131689876;
    public static int viewIdUpperM6 = 2131689877;
    /**
     * N in run 6: 2131689501 + 52 × 7 + 13 = 2131689878.
     */
    public static int viewIdUpperN6 = 2131689878;
    public static int viewIdUpperO6 = 2131689879;
    public static int viewIdUpperP6 = 2131689880;
    public static int viewIdUpperQ6 = 2131689881;
    public static int viewIdUpperR6 = 2131689882;
    public static int viewIdUpperS6 = 2131689883;
    public static int viewIdUpperT6 = 2131689884;
    public static int viewIdUpperU6 = 2131689885;
    public static int viewIdUpperV6 = 2131689886;
    public static int viewIdUpperW6 = 2131689887;
    public static int viewIdUpperX6 = 2131689888;
    public static int viewIdUpperY6 = 2131689889;
    /**
     * This ends upper run 6. The next id, 2131689891, is viewIdLowerA7.
     */
    public static int viewIdUpperZ6 = 2131689890;

    /**
     * Upper run 7 is the last upper run, spanning 2131689917 to 2131689942. The next number,
     * 2131689943, starts lower run 8.
     */
    public static int viewIdUpperA7 = 2131689917;
    public static int viewIdUpperB7 = 2131689918;
    public static int viewIdUpperC7 = 2131689919;
    public static int viewIdUpperD7 = 2131689920;
    public static int viewIdUpperE7 = 2131689921;
    public static int viewIdUpperF7 = 2131689922;
    public static int viewIdUpperG7 = 2131689923;
    public static int viewIdUpperH7 = 2131689924;
    public static int viewIdUpperI7 = 2131689925;
    public static int viewIdUpperJ7 = 2131689926;
    public static int viewIdUpperK7 = 2131689927;
    public static int viewIdUpperL7 = 2131689928;
    public static int viewIdUpperM7 = 2131689929;
    /**
     * N in run 7: 2131689501 + 52 × 8 + 13 = 2131689930.
     */
    public static int viewIdUpperN7 = 2131689930;
    public static int viewIdUpperO7 = 2131689931;
    public static int viewIdUpperP7 = 2131689932;
    public static int viewIdUpperQ7 = 2131689933;
    public static int viewIdUpperR7 = 2131689934;
    public static int viewIdUpperS7 = 2131689935;
    public static int viewIdUpperT7 = 2131689936;
    public static int viewIdUpperU7 = 2131689937;
    public static int viewIdUpperV7 = 2131689938;
    public static int viewIdUpperW7 = 2131689939;
    public static int viewIdUpperX7 = 2131689940;
    public static int viewIdUpperY7 = 2131689941;
    /**
     * 2131689501 + 52 × 8 + 25 = 2131689942 is the highest upper id in the class.
     */
    public static int viewIdUpperZ7 = 2131689942;

    /**
     * The first lower run is the only run with gaps. 2131689475, 2131689477 and 2131689478 have no
     * name here, so A to Z spread over 29 numbers (0x7F0F0000 to 0x7F0F001C) rather than 26. A
     * letter-offset calculation must not be applied to this run.
     */
    public static int viewIdLowerA = 2131689472;
    public static int viewIdLowerB = 2131689473;
    public static int viewIdLowerC = 2131689474;
    /**
     * D sits one number past C, skipping 2131689475.
     */
    public static int viewIdLowerD = 2131689476;
    /**
     * E skips two more numbers, 2131689477 and 2131689478. From E on, each letter is viewIdLowerA
     * + index + 3, so E is 2131689472 + 4 + 3 = 2131689479.
     */
    public static int viewIdLowerE = 2131689479;
    public static int viewIdLowerF = 2131689480;
    public static int viewIdLowerG = 2131689481;
    public static int viewIdLowerH = 2131689482;
    public static int viewIdLowerI = 2131689483;
    public static int viewIdLowerJ = 2131689484;
    public static int viewIdLowerK = 2131689485;
    public static int viewIdLowerL = 2131689486;
    public static int viewIdLowerM = 2131689487;
    public static int viewIdLowerN = 2131689488;
    public static int viewIdLowerO = 2131689489;
    public static int viewIdLowerP = 2131689490;
    public static int viewIdLowerQ = 2131689491;
    /**
     * R with the same offset: 2131689472 + 17 + 3 = 2131689492.
     */
    public static int viewIdLowerR = 2131689492;
    public static int viewIdLowerS = 2131689493;
    public static int viewIdLowerT = 2131689494;
    public static int viewIdLowerU = 2131689495;
    public static int viewIdLowerV = 2131689496;
    public static int viewIdLowerW = 2131689497;
    public static int viewIdLowerX = 2131689498;
    public static int viewIdLowerY = 2131689499;
    /**
     * Z is 2131689472 + 25 + 3 = 2131689500. The next number is viewIdUpperA, so the gaps only
     * spread this run and do not shift any later one.
     */
    public static int viewIdLowerZ = 2131689500;

    /**
     * Lower run 0 has no gaps. viewIdLowerA0 is 2131689527, one more than viewIdUpperZ, and
     * viewIdLowerZ0 is 2131689552.
     */
    public static int viewIdLowerA0 = 2131689527;
    public static int viewIdLowerB0 = 2131689528;
    public static int viewIdLowerC0 = 2131689529;
    public static int viewIdLowerD0 = 2131689530;
    public static int viewIdLowerE0 = 2131689531;
    public static int viewIdLowerF0 = 2131689532;
    public static int viewIdLowerG0 = 2131689533;
    public static int viewIdLowerH0 = 2131689534;
    public static int viewIdLowerI0 = 2131689535;
    public static int viewIdLowerJ0 = 2131689536;
    public static int viewIdLowerK0 = 2131689537;
    /**
     * From run 0 on, a lower id is viewIdLowerA0 + 52 × run + index. For L in run 0 that is
     * 2131689527 + 11 = 2131689538.
     */
    public static int viewIdLowerL0 = 2131689538;
    public static int viewIdLowerM0 = 2131689539;
    public static int viewIdLowerN0 = 2131689540;
    public static int viewIdLowerO0 = 2131689541;
    public static int viewIdLowerP0 = 2131689542;
    public static int viewIdLowerQ0 = 2131689543;
    public static int viewIdLowerR0 = 2131689544;
    public static int viewIdLowerS0 = 2131689545;
    public static int viewIdLowerT0 = 2131689546;
    public static int viewIdLowerU0 = 2131689547;
    public static int viewIdLowerV0 = 2131689548;
    public static int viewIdLowerW0 = 2131689549;
    public static int viewIdLowerX0 = 2131689550;
    public static int viewIdLowerY0 = 2131689551;
    /**
     * This ends lower run 0. The next id, 2131689553, is viewIdUpperA0.
     */
    public static int viewIdLowerZ0 = 2131689552;

    /**
     * From run 0 on, lower runs also step by 52. viewIdLowerA1 is 2131689527 + 52 = 2131689579,
     * and viewIdLowerZ1 is 2131689604.
     */
    public static int viewIdLowerA1 = 2131689579;
    public static int viewIdLowerB1 = 2131689580;
    public static int viewIdLowerC1 = 2131689581;
    public static int viewIdLowerD1 = 2131689582;
    public static int viewIdLowerE1 = 2131689583;
    public static int viewIdLowerF1 = 2131689584;
    public static int viewIdLowerG1 = 2131689585;
    public static int viewIdLowerH1 = 2131689586;
    public static int viewIdLowerI1 = 2131689587;
    public static int viewIdLowerJ1 = 2131689588;
    public static int viewIdLowerK1 = 2131689589;
    public static int viewIdLowerL1 = 2131689590;
    /**
     * M in lower run 1: 2131689527 + 52 × 1 + 12 = 2131689591.
     */
    public static int viewIdLowerM1 = 2131689591;
    public static int viewIdLowerN1 = 2131689592;
    public static int viewIdLowerO1 = 2131689593;
    public static int viewIdLowerP1 = 2131689594;
    public static int viewIdLowerQ1 = 2131689595;
    public static int viewIdLowerR1 = 2131689596;
    public static int viewIdLowerS1 = 2131689597;
    public static int viewIdLowerT1 = 2131689598;
    public static int viewIdLowerU1 = 2131689599;
    public static int viewIdLowerV1 = 2131689600;
    public static int viewIdLowerW1 = 2131689601;
    public static int viewIdLowerX1 = 2131689602;
    public static int viewIdLowerY1 = 2131689603;
    /**
     * This ends lower run 1. The next id, 2131689605, is viewIdUpperA1.
     */
    public static int viewIdLowerZ1 = 2131689604;

    /**
     * Lower run 2 spans 2131689631 to 2131689656.
     */
    public static int viewIdLowerA2 = 2131689631;
    public static int viewIdLowerB2 = 2131689632;
    public static int viewIdLowerC2 = 2131689633;
    public static int viewIdLowerD2 = 2131689634;
    public static int viewIdLowerE2 = 2131689635;
    public static int viewIdLowerF2 = 2131689636;
    public static int viewIdLowerG2 = 2131689637;
    public static int viewIdLowerH2 = 2131689638;
    public static int viewIdLowerI2 = 2131689639;
    public static int viewIdLowerJ2 = 2131689640;
    public static int viewIdLowerK2 = 2131689641;
    public static int viewIdLowerL2 = 2131689642;
    /**
     * L in lower run 2: 2131689527 + 52 × 2 + 11 = 2131689642.
     */
    public static int viewIdLowerM2 = 2131689643;
    public static int viewIdLowerN2 = 2131689644;
    public static int viewIdLowerO2 = 2131689645;
    public static int viewIdLowerP2 = 2131689646;
    public static int viewIdLowerQ2 = 2131689647;
    public static int viewIdLowerR2 = 2131689648;
    public static int viewIdLowerS2 = 2131689649;
    public static int viewIdLowerT2 = 2131689650;
    public static int viewIdLowerU2 = 2131689651;
    public static int viewIdLowerV2 = 2131689652;
    public static int viewIdLowerW2 = 2131689653;
    public static int viewIdLowerX2 = 2131689654;
    public static int viewIdLowerY2 = 2131689655;
    /**
     * This ends lower run 2. The next id, 2131689657, is viewIdUpperA2.
     */
    public static int viewIdLowerZ2 = 2131689656;

    /**
     * Lower run 3 spans 2131689683 to 2131689708.
     */
    public static int viewIdLowerA3 = 2131689683;
    public static int viewIdLowerB3 = 2131689684;
    public static int viewIdLowerC3 = 2131689685;
    public static int viewIdLowerD3 = 2131689686;
    public static int viewIdLowerE3 = 2131689687;
    public static int viewIdLowerF3 = 2131689688;
    public static int viewIdLowerG3 = 2131689689;
    public static int viewIdLowerH3 = 2131689690;
    public static int viewIdLowerI3 = 2131689691;
    public static int viewIdLowerJ3 = 2131689692;
    public static int viewIdLowerK3 = 2131689693;
    public static int viewIdLowerL3 = 2131689694;
    /**
     * M in lower run 3: 2131689527 + 52 × 3 + 12 = 2131689695.
     */
    public static int viewIdLowerM3 = 2131689695;
    public static int viewIdLowerN3 = 2131689696;
    public static int viewIdLowerO3 = 2131689697;
    public static int viewIdLowerP3 = 2131689698;
    public static int viewIdLowerQ3 = 2131689699;
    public static int viewIdLowerR3 = 2131689700;
    public static int viewIdLowerS3 = 2131689701;
    public static int viewIdLowerT3 = 2131689702;
    public static int viewIdLowerU3 = 2131689703;
    public static int viewIdLowerV3 = 2131689704;
    public static int viewIdLowerW3 = 2131689705;
    public static int viewIdLowerX3 = 2131689706;
    public static int viewIdLowerY3 = 2131689707;
    /**
     * This ends lower run 3. The next id, 2131689709, is viewIdUpperA3.
     */
    public static int viewIdLowerZ3 = 2131689708;

    /**
     * Lower run 4 spans 2131689735 to 2131689760.
     */
    public static int viewIdLowerA4 = 2131689735;
    public static int viewIdLowerB4 = 2131689736;
    public static int viewIdLowerC4 = 2131689737;
    public static int viewIdLowerD4 = 2131689738;
    public static int viewIdLowerE4 = 2131689739;
    public static int viewIdLowerF4 = 2131689740;
    public static int viewIdLowerG4 = 2131689741;
    public static int viewIdLowerH4 = 2131689742;
    public static int viewIdLowerI4 = 2131689743;
    public static int viewIdLowerJ4 = 2131689744;
    public static int viewIdLowerK4 = 2131689745;
    public static int viewIdLowerL4 = 2131689746;
    /**
     * M in lower run 4: 2131689527 + 52 × 4 + 12 = 2131689747.
     */
    public static int viewIdLowerM4 = 2131689747;
    public static int viewIdLowerN4 = 2131689748;
    public static int viewIdLowerO4 = 2131689749;
    public static int viewIdLowerP4 = 2131689750;
    public static int viewIdLowerQ4 = 2131689751;
    public static int viewIdLowerR4 = 2131689752;
    public static int viewIdLowerS4 = 2131689753;
    public static int viewIdLowerT4 = 2131689754;
    public static int viewIdLowerU4 = 2131689755;
    public static int viewIdLowerV4 = 2131689756;
    public static int viewIdLowerW4 = 2131689757;
    public static int viewIdLowerX4 = 2131689758;
    public static int viewIdLowerY4 = 2131689759;
    /**
     * This ends lower run 4. The next id, 2131689761, is viewIdUpperA4.
     */
    public static int viewIdLowerZ4 = 2131689760;

    /**
     * Lower run 5 spans 2131689787 to 2131689812.
     */
    public static int viewIdLowerA5 = 2131689787;
    public static int viewIdLowerB5 = 2131689788;
    public static int viewIdLowerC5 = 2131689789;
    public static int viewIdLowerD5 = 2131689790;
    public static int viewIdLowerE5 = 2131689791;
    public static int viewIdLowerF5 = 2131689792;
    public static int viewIdLowerG5 = 2131689793;
    public static int viewIdLowerH5 = 2131689794;
    public static int viewIdLowerI5 = 2131689795;
    public static int viewIdLowerJ5 = 2131689796;
    public static int viewIdLowerK5 = 2131689797;
    public static int viewIdLowerL5 = 2131689798;
    /**
     * L in lower run 5: 2131689527 + 52 × 5 + 11 = 2131689798.
     */
    public static int viewIdLowerM5 = 2131689799;
    public static int viewIdLowerN5 = 2131689800;
    public static int viewIdLowerO5 = 2131689801;
    public static int viewIdLowerP5 = 2131689802;
    public static int viewIdLowerQ5 = 2131689803;
    public static int viewIdLowerR5 = 2131689804;
    public static int viewIdLowerS5 = 2131689805;
    public static int viewIdLowerT5 = 2131689806;
    public static int viewIdLowerU5 = 2131689807;
    public static int viewIdLowerV5 = 2131689808;
    public static int viewIdLowerW5 = 2131689809;
    public static int viewIdLowerX5 = 2131689810;
    public static int viewIdLowerY5 = 2131689811;
    /**
     * This ends lower run 5. The next id, 2131689813, is viewIdUpperA5.
     */
    public static int viewIdLowerZ5 = 2131689812;

    /**
     * Lower run 6 spans 2131689839 to 2131689864.
     */
    public static int viewIdLowerA6 = 2131689839;
    public static int viewIdLowerB6 = 2131689840;
    public static int viewIdLowerC6 = 2131689841;
    public static int viewIdLowerD6 = 2131689842;
    public static int viewIdLowerE6 = 2131689843;
    public static int viewIdLowerF6 = 2131689844;
    public static int viewIdLowerG6 = 2131689845;
    public static int viewIdLowerH6 = 2131689846;
    public static int viewIdLowerI6 = 2131689847;
    public static int viewIdLowerJ6 = 2131689848;
    public static int viewIdLowerK6 = 2131689849;
    public static int viewIdLowerL6 = 2131689850;
    /**
     * L in lower run 6: 2131689527 + 52 × 6 + 11 = 2131689850.
     */
    public static int viewIdLowerM6 = 2131689851;
    public static int viewIdLowerN6 = 2131689852;
    public static int viewIdLowerO6 = 2131689853;
    public static int viewIdLowerP6 = 2131689854;
    public static int viewIdLowerQ6 = 2131689855;
    public static int viewIdLowerR6 = 2131689856;
    public static int viewIdLowerS6 = 2131689857;
    public static int viewIdLowerT6 = 2131689858;
    public static int viewIdLowerU6 = 2131689859;
    public static int viewIdLowerV6 = 2131689860;
    public static int viewIdLowerW6 = 2131689861;
    public static int viewIdLowerX6 = 2131689862;
    public static int viewIdLowerY6 = 2131689863;
    /**
     * This ends lower run 6. The next id, 2131689865, is viewIdUpperA6.
     */
    public static int viewIdLowerZ6 = 2131689864;

    /**
     * Lower run 7 spans 2131689891 to 2131689916.
     */
    public static int viewIdLowerA7 = 2131689891;
    public static int viewIdLowerB7 = 2131689892;
    public static int viewIdLowerC7 = 2131689893;
    public static int viewIdLowerD7 = 2131689894;
    public static int viewIdLowerE7 = 2131689895;
    public static int viewIdLowerF7 = 2131689896;
    public static int viewIdLowerG7 = 2131689897;
    public static int viewIdLowerH7 = 2131689898;
    public static int viewIdLowerI7 = 2131689899;
    public static int viewIdLowerJ7 = 2131689900;
    public static int viewIdLowerK7 = 2131689901;
    public static int viewIdLowerL7 = 2131689902;
    /**
     * M in lower run 7: 2131689527 + 52 × 7 + 12 = 2131689903.
     */
    public static int viewIdLowerM7 = 2131689903;
    public static int viewIdLowerN7 = 2131689904;
    public static int viewIdLowerO7 = 2131689905;
    public static int viewIdLowerP7 = 2131689906;
    public static int viewIdLowerQ7 = 2131689907;
    public static int viewIdLowerR7 = 2131689908;
    public static int viewIdLowerS7 = 2131689909;
    public static int viewIdLowerT7 = 2131689910;
    public static int viewIdLowerU7 = 2131689911;
    public static int viewIdLowerV7 = 2131689912;
    public static int viewIdLowerW7 = 2131689913;
    public static int viewIdLowerX7 = 2131689914;
    public static int viewIdLowerY7 = 2131689915;
    /**
     * This ends lower run 7. The next id, 2131689917, is viewIdUpperA7.
     */
    public static int viewIdLowerZ7 = 2131689916;

    /**
     * Lower run 8 has no upper partner and stops at U. It holds 21 entries, from 2131689943 to
     * 2131689963 (0x7F0F01EB), the highest id in this class.
     */
    public static int viewIdLowerA8 = 2131689943;
    /**
     * The lower formula still holds here: viewIdLowerA8 is 2131689527 + 52 × 8 = 2131689943, and
     * B8 is one more.
     */
    public static int viewIdLowerB8 = 2131689944;
    public static int viewIdLowerC8 = 2131689945;
    public static int viewIdLowerD8 = 2131689946;
    public static int viewIdLowerE8 = 2131689947;
    public static int viewIdLowerF8 = 2131689948;
    public static int viewIdLowerG8 = 2131689949;
    public static int viewIdLowerH8 = 2131689950;
    public static int viewIdLowerI8 = 2131689951;
    public static int viewIdLowerJ8 = 2131689952;
    public static int viewIdLowerK8 = 2131689953;
    /**
     * L in lower run 8: 2131689527 + 52 × 8 + 11 = 2131689954.
     */
    public static int viewIdLowerL8 = 2131689954;
    public static int viewIdLowerM8 = 2131689955;
    public static int viewIdLowerN8 = 2131689956;
    public static int viewIdLowerO8 = 2131689957;
    public static int viewIdLowerP8 = 2131689958;
    public static int viewIdLowerQ8 = 2131689959;
    public static int viewIdLowerR8 = 2131689960;
    public static int viewIdLowerS8 = 2131689961;
    public static int viewIdLowerT8 = 2131689962;
    /**
     * U has index 20, so 2131689943 + 20 = 2131689963. The lettered fields total 26 + 26 + 8 × 52
     * + 21 = 489. That equals the 492 numbers in the block minus the three gaps.
     */
    public static int viewIdLowerU8 = 2131689963;

    /**
     * Sounds, numbered on from the last id above.
     */
    public static int effectSound = 2131689964;
    /**
     * These continue one by one: rightSound is effectSound + 1, wrongSound + 2 and backgroundMusic
     * + 3.
     */
    public static int rightSound = 2131689965;
    public static int wrongSound = 2131689966;
    public static int backgroundMusic = 2131689967;
    /**
     * sprite1 to sprite7 carry on without a break: sprite1 is effectSound + 4 = 2131689968, and
     * sprite7 is 2131689974.
     */
    public static int sprite1 = 2131689968;
    public static int sprite2 = 2131689969;
    public static int sprite3 = 2131689970;
    public static int sprite4 = 2131689971;
    public static int sprite5 = 2131689972;
    public static int sprite6 = 2131689973;
    public static int sprite7 = 2131689974;
    /**
     * The letters in these names jump (I, J, K, N, O, U) but the numbers do not: gameValueN is
     * gameValueK + 1 = 2131689978.
     */
    public static int gameValueI = 2131689975;
    public static int gameValueJ = 2131689976;
    public static int gameValueK = 2131689977;
    public static int gameValueN = 2131689978;
    public static int gameValueO = 2131689979;
    /**
     * This is the last and highest id, 2131689964 + 16 = 2131689980. That makes 17 entries after
     * the lettered runs.
     */
    public static int gameValueU = 2131689980;
}
