/*
 * Carries the chosen city name, set once through the constructor.
 */
package app.event;

public class CitySelectEvent {
    public String city;

    public CitySelectEvent(String city) {
        this.city = city;
    }
}
