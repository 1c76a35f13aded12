/*
 * Holds the country array, built by CountriesInitializer on first access and then reused.
 */
package app.country;

import app.country.models.Country;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class Countries {

    public static final Lazy<Country[]> world = LazyKt.lazy(CountriesInitializer.INSTANCE);

    public static final Country[] getWorld() {
        // Only the first call builds the array; later calls return it cached.
        return world.getValue();
    }
}
