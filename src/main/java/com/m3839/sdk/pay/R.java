package com.m3839.sdk.pay;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int a = 2130903080;
        public static final int b = 2130903331;
        public static final int c = 2130903333;
        public static final int d = 2130903334;
        public static final int e = 2130903335;
        public static final int f = 2130903336;
        public static final int g = 2130903337;
        public static final int h = 2130903338;
        public static final int i = 2130903339;
        public static final int j = 2130903340;
        public static final int k = 2130903341;
        public static final int l = 2130903365;
        public static final int m = 2130903732;

        private attr() {
        }
    }

    public static final class color {
        public static final int a = 2131034324;
        public static final int b = 2131034325;
        public static final int c = 2131034336;
        public static final int d = 2131034338;

        private color() {
        }
    }

    public static final class dimen {
        public static final int a = 2131099769;
        public static final int b = 2131099770;
        public static final int c = 2131099771;
        public static final int d = 2131099772;
        public static final int e = 2131099773;
        public static final int f = 2131099774;
        public static final int g = 2131099775;
        public static final int h = 2131100006;
        public static final int i = 2131100007;
        public static final int j = 2131100008;
        public static final int k = 2131100009;
        public static final int l = 2131100010;
        public static final int m = 2131100011;
        public static final int n = 2131100012;
        public static final int o = 2131100013;
        public static final int p = 2131100014;
        public static final int q = 2131100015;
        public static final int r = 2131100016;
        public static final int s = 2131100017;
        public static final int t = 2131100018;
        public static final int u = 2131100019;
        public static final int v = 2131100020;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int a = 2131165428;
        public static final int b = 2131165429;
        public static final int c = 2131165435;
        public static final int d = 2131165436;
        public static final int e = 2131165437;
        public static final int f = 2131165438;
        public static final int g = 2131165439;
        public static final int h = 2131165440;
        public static final int i = 2131165441;
        public static final int j = 2131165447;
        public static final int k = 2131165449;
        public static final int l = 2131165450;
        public static final int m = 2131165451;
        public static final int n = 2131165452;
        public static final int o = 2131165457;
        public static final int p = 2131165458;
        public static final int q = 2131165463;
        public static final int r = 2131165464;
        public static final int s = 2131165465;
        public static final int t = 2131165466;
        public static final int u = 2131165467;
        public static final int v = 2131165468;
        public static final int w = 2131165469;
        public static final int x = 2131165470;
        public static final int y = 2131165471;
        public static final int z = 2131165472;
        public static final int A = 2131165473;
        public static final int B = 2131165474;
        public static final int C = 2131165475;
        public static final int D = 2131165478;
        public static final int E = 2131165479;
        public static final int F = 2131165481;
        public static final int G = 2131165482;
        public static final int H = 2131165483;
        public static final int I = 2131165485;
        public static final int J = 2131165488;
        public static final int K = 2131165489;
        public static final int L = 2131165492;
        public static final int M = 2131165518;
        public static final int N = 2131165519;
        public static final int O = 2131165520;
        public static final int P = 2131165521;
        public static final int Q = 2131165522;
        public static final int R = 2131165523;
        public static final int S = 2131165524;
        public static final int T = 2131165525;
        public static final int U = 2131165526;
        public static final int V = 2131165527;
        public static final int W = 2131165528;
        public static final int X = 2131165529;

        private drawable() {
        }
    }

    public static final class id {
        public static final int A = 2131231182;
        public static final int B = 2131231189;
        public static final int C = 2131231202;
        public static final int D = 2131231203;
        public static final int E = 2131231204;
        public static final int F = 2131231214;
        public static final int G = 2131231215;
        public static final int H = 2131231220;
        public static final int I = 2131231223;
        public static final int J = 2131231225;
        public static final int K = 2131231226;
        public static final int L = 2131231227;
        public static final int M = 2131231228;
        public static final int N = 2131231266;
        public static final int O = 2131231267;
        public static final int P = 2131231268;
        public static final int Q = 2131231269;
        public static final int R = 2131231293;
        public static final int S = 2131231294;
        public static final int T = 2131231347;
        public static final int U = 2131231348;
        public static final int V = 2131231349;
        public static final int W = 2131231354;
        public static final int X = 2131231355;
        public static final int Y = 2131231370;
        public static final int Z = 2131231371;
        public static final int a = 2131230770;
        public static final int a0 = 2131231372;
        public static final int b = 2131230772;
        public static final int b0 = 2131231376;
        public static final int c = 2131230773;
        public static final int c0 = 2131231403;
        public static final int d = 2131230779;
        public static final int d0 = 2131231409;
        public static final int e = 2131230780;
        public static final int e0 = 2131231413;
        public static final int f = 2131231064;
        public static final int f0 = 2131231415;
        public static final int g = 2131231069;
        public static final int g0 = 2131231421;
        public static final int h = 2131231070;
        public static final int h0 = 2131231422;
        public static final int i = 2131231072;
        public static final int i0 = 2131231429;
        public static final int j = 2131231083;
        public static final int j0 = 2131231431;
        public static final int k = 2131231084;
        public static final int k0 = 2131231432;
        public static final int l = 2131231089;
        public static final int l0 = 2131231433;
        public static final int m = 2131231090;
        public static final int m0 = 2131231434;
        public static final int n = 2131231102;
        public static final int n0 = 2131231435;
        public static final int o = 2131231107;
        public static final int o0 = 2131231436;
        public static final int p = 2131231110;
        public static final int p0 = 2131231437;
        public static final int q = 2131231114;
        public static final int q0 = 2131231441;
        public static final int r = 2131231130;
        public static final int r0 = 2131231442;
        public static final int s = 2131231131;
        public static final int s0 = 2131231443;
        public static final int t = 2131231134;
        public static final int t0 = 2131231445;
        public static final int u = 2131231138;
        public static final int u0 = 2131231446;
        public static final int v = 2131231141;
        public static final int v0 = 2131231447;
        public static final int w = 2131231159;
        public static final int w0 = 2131231448;
        public static final int x = 2131231175;
        public static final int x0 = 2131231452;
        public static final int y = 2131231176;
        public static final int y0 = 2131231463;
        public static final int z = 2131231180;

        private id() {
        }
    }

    public static final class integer {
        public static final int a = 2131296277;

        private integer() {
        }
    }

    public static final class layout {
        public static final int a = 2131427506;
        public static final int b = 2131427507;
        public static final int c = 2131427508;
        public static final int d = 2131427509;
        public static final int e = 2131427510;
        public static final int f = 2131427511;
        public static final int g = 2131427512;
        public static final int h = 2131427513;
        public static final int i = 2131427514;
        public static final int j = 2131427515;
        public static final int k = 2131427518;
        public static final int l = 2131427519;
        public static final int m = 2131427520;
        public static final int n = 2131427521;
        public static final int o = 2131427522;
        public static final int p = 2131427523;
        public static final int q = 2131427524;
        public static final int r = 2131427564;
        public static final int s = 2131427565;
        public static final int t = 2131427566;
        public static final int u = 2131427567;
        public static final int v = 2131427568;
        public static final int w = 2131427569;

        private layout() {
        }
    }

    public static final class string {
        public static final int a = 2131689667;
        public static final int b = 2131689668;
        public static final int c = 2131689669;
        public static final int d = 2131689670;
        public static final int e = 2131689671;
        public static final int f = 2131689672;
        public static final int g = 2131689673;
        public static final int h = 2131689674;
        public static final int i = 2131689675;
        public static final int j = 2131689676;
        public static final int k = 2131689677;
        public static final int l = 2131689678;
        public static final int m = 2131689679;
        public static final int n = 2131689680;
        public static final int o = 2131689681;
        public static final int p = 2131689682;
        public static final int q = 2131689683;
        public static final int r = 2131689684;
        public static final int s = 2131689685;
        public static final int t = 2131689686;
        public static final int u = 2131689687;
        public static final int v = 2131689688;
        public static final int w = 2131689689;
        public static final int x = 2131689690;
        public static final int y = 2131689748;

        private string() {
        }
    }

    public static final class style {
        public static final int a = 2131755239;
        public static final int b = 2131755240;
        public static final int c = 2131755381;
        public static final int d = 2131755382;
        public static final int e = 2131755383;
        public static final int f = 2131755384;
        public static final int g = 2131755385;
        public static final int h = 2131755615;
        public static final int i = 2131755616;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] a = new int[]{16843173, 16843551, 2130903080};
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        public static final int[] e = new int[]{2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903338};
        public static final int f = 0;
        public static final int g = 1;
        public static final int h = 2;
        public static final int i = 3;
        public static final int j = 4;
        public static final int k = 5;
        public static final int[] l = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903331, 2130903339, 2130903340, 2130903341, 2130903732};
        public static final int m = 0;
        public static final int n = 1;
        public static final int o = 2;
        public static final int p = 3;
        public static final int q = 4;
        public static final int r = 5;
        public static final int s = 6;
        public static final int t = 7;
        public static final int u = 8;
        public static final int v = 9;
        public static final int[] w = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int x = 0;
        public static final int y = 1;
        public static final int z = 2;
        public static final int A = 3;
        public static final int B = 4;
        public static final int C = 5;
        public static final int D = 6;
        public static final int E = 7;
        public static final int F = 8;
        public static final int G = 9;
        public static final int H = 10;
        public static final int I = 11;
        public static final int[] J = new int[]{16843173, 16844052};
        public static final int K = 0;
        public static final int L = 1;
        public static final int[] M = new int[]{2130903365};
        public static final int N = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int a = 2131886089;

        private xml() {
        }
    }
}
