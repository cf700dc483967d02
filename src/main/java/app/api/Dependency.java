package app.api;

/**
 * Links a work spec to a prerequisite work spec that it depends on.
 */
public final class Dependency {

    public final String workSpecId;

    public final String prerequisiteId;

    public Dependency(String workSpecId, String prerequisiteId) {
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
