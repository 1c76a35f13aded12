/*
 * Copies sixteen R.id values into static final fields of app.country, so code in this package,
 * such as SplashStep4, looks views up through ViewIds instead of importing R.
 */
package app.country;

import com.sollatro.mira.R;

/**
 * The view ids the holders and fragments look up, each the R.id value of the same name.
 */
public final class ViewIds {
    public static final int dateadhesion = R.id.dateadhesion;
    public static final int imail = R.id.imail;
    public static final int telephone = R.id.telephone;
    public static final int surnom = R.id.surnom;
    public static final int btndiscuter = R.id.btndiscuter;
    public static final int tvAuthorItem = R.id.tvAuthorItem;
    public static final int tvTimeItem = R.id.tvTimeItem;
    public static final int tvBodyItem = R.id.tvBodyItem;
    /**
     * The splash image that SplashStep4 hides; the tests find it as R.id.impla and check its
     * drawable at each splash step.
     */
    public static final int impla = R.id.impla;
    public static final int rcvListMessage = R.id.rcvListMessage;
    public static final int edtSentText = R.id.edtSentText;
    public static final int btnSend = R.id.btnSend;
    public static final int zonedesaisi = R.id.zonedesaisi;
    public static final int lespays = R.id.lespays;
    public static final int dialcode = R.id.dialcode;
    public static final int phonenumber = R.id.phonenumber;
}
