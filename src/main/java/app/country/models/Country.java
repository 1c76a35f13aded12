package app.country.models;

/**
 * One country of the post form's list, as CountriesInitializer builds it.
 */
public final class Country {
    public final String code;
    public final String name;
    public final String dialCode;
    public final int flag;
    public final String currency;

    public Country(String code, String name, String dialCode, int flag, String currency) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
        this.flag = flag;
        this.currency = currency;
    }
}
