package com.vv51.mvbox.config;

import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.util.Pair;

import java.util.List;

/**
 * Read-only view of server-pushed configuration; most entries come in pairs where the no-argument
 * form returns the value and the List form takes a caller-supplied parameter list.
 */
public interface ConfigSource extends ServiceComponent {

    String rennTokenType();
    String rennTokenType(List<Object> param);

    String configB();
    String configB(List<Object> param);

    String configC();
    String configC(List<Object> param);

    String configD();
    String configD(List<Object> param);

    String configE();
    String configE(List<Object> param);

    String configF();
    String configF(List<Object> param);
    
    String configG();
    String configG(List<Object> param);

    String configH();
    String configH(List<Object> param);

    String configI();
    String configI(List<Object> param);

    String configJ();
    String configJ(List<Object> param);

    String configK();
    String configK(List<Object> param);

    String configL();
    String configL(List<Object> param);

    String configM();
    String configM(List<Object> param);

    String configN();
    String configN(List<Object> param);

    String configO();
    String configO(List<Object> param);

    String configP();
    String configP(List<Object> param);

    String configQ();
    String configQ(List<Object> param);

    String configR();
    String configR(List<Object> param);

    String configS();
    String configS(List<Object> param);

    String configT();
    String configT(List<Object> param);

    String configU();
    String configU(List<Object> param);

    String configV();
    String configV(List<Object> param);

    String configW();
    String configW(List<Object> param);

    /**
     * Unlike most entries, the no-argument form returns an int while the parameterised form still
     * returns a String.
     */
    int configX();
    String configX(List<Object> param);

    String configY();
    String configY(List<Object> param);

    String configZ();
    String configZ(List<Object> param);

    /**
     * Looks up song type information by ISP and type, returning the two related values as a Pair.
     */
    Pair getSongTypeInfo(String isp, String type);

    /**
     * Has a third overload taking a leading String before the parameter list.
     */
    String configa();
    String configa(String arg1, List<Object> arg2);
    String configa(List<Object> param);


    String configaA();
    String configaA(List<Object> param);

    String configaB();
    String configaB(List<Object> param);

    /**
     * Returns the value as an int; the List overload returns it as a String.
     */
    int mineCanPlayValue();
    String mineCanPlayValue(List<Object> param);

    int netSongCanPlayValue();
    String netSongCanPlayValue(List<Object> param);

    /**
     * The no-argument form returns a Pair rather than a String.
     */
    Pair defaultResolution();
    String defaultResolution(List<Object> param);

    String configaF();
    String configaF(List<Object> param);

    String configaG();
    String configaG(List<Object> param);

    String configaH();
    String configaH(List<Object> param);


    String configaI();
    String configaI(List<Object> param);

    String configaJ();
    String configaJ(List<Object> param);

    /**
     * The URL entries from here on only have the parameterised form.
     */
    String apiServerUrl(List<Object> param);

    String loginServerUrl(List<Object> param);

    String headUploadUrl(List<Object> param);

    String msgServerUrl(List<Object> param);

    String statCrashUrl(List<Object> param);

    String checkIspUrlValue(List<Object> param);

    String sinaWeiboRedirectUrl(List<Object> param);

    String sinaWeiboScope(List<Object> param);

    /**
     * Only the parameterised form is declared here; other classes in this package call a
     * no-argument cacheSize on ServerConfig.
     */
    String cacheSize(List<Object> param);

    /**
     * Only the parameterised forms of pullConfig and loadConf are declared; the package calls
     * no-argument forms on ServerConfig directly.
     */
    String pullConfig(List<Object> param);

    String loadConf(List<Object> param);

    String registerConfKeys(List<Object> param);

    String configaW(List<Object> param);

    String configaX(List<Object> param);

    String configaY(List<Object> param);

    String configaZ(List<Object> param);


    String configaa();
    String configaa(List<Object> param);

    String configab();
    String configab(List<Object> param);

    String configac();
    String configac(List<Object> param);

    int configad();
    String configad(List<Object> param);

    int configae();
    String configae(List<Object> param);

    String musicImageServerUrl();
    String musicImageServerUrl(List<Object> param);


    String configag();
    String configag(List<Object> param);

    String configah();
    String configah(List<Object> param);

    String sinaAppUrl();
    String sinaAppUrl(List<Object> param);

    String configaj();
    String configaj(List<Object> param);

    /**
     * Boxed Integer, so unlike the int getters this one can return null.
     */
    Integer mvboxLimitValue();
    String mvboxLimitValue(List<Object> param);

    String appRecommenUrlValue();
    String appRecommenUrlValue(List<Object> param);

    String configam();
    String configam(List<Object> param);
	
    String configan();
    String configan(List<Object> param);

    int needSongToPlayerValue();
    String needSongToPlayerValue(List<Object> param);

    String singingSkillText();
    String singingSkillText(List<Object> param);

    String configaq();
    String configaq(List<Object> param);

    String configar();
    String configar(List<Object> param);

    String configas();
    String configas(List<Object> param);

    String configat();
    String configat(List<Object> param);


    String configau();
    String configau(List<Object> param);

    String configav();
    String configav(List<Object> param);

    String configaw();
    String configaw(List<Object> param);

    String configax();
    String configax(List<Object> param);

    String configay();
    String configay(List<Object> param);

    String configaz();
    String configaz(List<Object> param);


    /**
     * Looks up a resolution by OS and phone type, returned as a Pair.
     */
    Pair getDeviceResolution(String os, String phoneType);

    String configb();
    String configb(List<Object> param);

    /**
     * The entries from here on only have the parameterised form.
     */
    String configbA(List<Object> param);
    String configbB(List<Object> param);
    String configbC(List<Object> param);
    String configbD(List<Object> param);
    String configbE(List<Object> param);
    String configbF(List<Object> param);
    String configbG(List<Object> param);
    String configbH(List<Object> param);
    String configbI(List<Object> param);
    String configbJ(List<Object> param);
    String configbK(List<Object> param);
    String configbL(List<Object> param);

    String configbM(List<Object> param);

    String configbN(List<Object> param);

    String configbO(List<Object> param);

    String configbP(List<Object> param);

    String configbQ(List<Object> param);

    String configba(List<Object> param);

    String configbb(List<Object> param);

    /**
     * The parameter is named params here, unlike the other entries; the type is the same.
     */
    String configbc(List<Object> params);

    String configbd(List<Object> param);

    String configbe(List<Object> param);

    String configbf(List<Object> param);

    String configbg(List<Object> param);

    String friendsPage(List<Object> param);

    String configbi(List<Object> param);

    String configbj(List<Object> param);

    String configbk(List<Object> param);

    String configbl(List<Object> param);
    String configbm(List<Object> param);

    String configbn(List<Object> param);

    String configbo(List<Object> param);

    String configbp(List<Object> param);

    String configbq(List<Object> param);

    String configbr(List<Object> param);

    String configbs(List<Object> param);

    String configbt(List<Object> param);

    String configbu(List<Object> param);

    String configbv(List<Object> param);

    String configbw(List<Object> param);

    String configbx(List<Object> param);

    String configby(List<Object> param);

    String configbz(List<Object> param);

    String configc();
    String configc(List<Object> param);


    String configd();
    String configd(List<Object> param);


    String confige();
    String confige(List<Object> param);


    String configf();
    String configf(List<Object> param);


    String configg();
    String configg(List<Object> param);

    String configh();
    String configh(List<Object> param);

    String configi();
    String configi(List<Object> param);


    String configj();
    String configj(List<Object> param);

    String configk();
    String configk(List<Object> param);

    String configl();
    String configl(List<Object> param);

    String configm();
    String configm(List<Object> param);


    String confign();
    String confign(List<Object> param);


    String configo();
    String configo(List<Object> param);

    String configp();
    String configp(List<Object> param);

    String configq();
    String configq(List<Object> param);


    String configr();
    String configr(List<Object> param);


    String configs();
    String configs(List<Object> param);

    String configt();
    String configt(List<Object> param);

    String configu();
    String configu(List<Object> param);

    String configv();
    String configv(List<Object> param);

    String configw();
    String configw(List<Object> param);

    String configx();
    String configx(List<Object> param);

    String configy();
    String configy(List<Object> param);

    String configz();
    String configz(List<Object> param);
}
