// Vista stand-in.
package net.mehvahdjukaar.vista.common.cassette;

public interface IBroadcastSource {
    java.util.UUID getBroadcastUUID();
}
