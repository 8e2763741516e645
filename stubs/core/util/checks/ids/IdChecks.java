// Stand-in for the helper library's IdChecks (not served by any registry), written from its callers.
package core.util.checks.ids;

/**
 * Entity ids are positive: null and 0 (or less) mean "no id".
 */
public final class IdChecks {
    private IdChecks() {
    }

    public static boolean isValid(Integer id) {
        return id != null && id > 0;
    }
}
