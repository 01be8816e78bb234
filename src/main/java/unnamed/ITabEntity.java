/*
 * Gives each tab row entry the title text to show.
 */
package unnamed;

/**
 * One entry of a tab row: the title the tab shows.
 */
public interface ITabEntity {

    String getTabTitle();
}
