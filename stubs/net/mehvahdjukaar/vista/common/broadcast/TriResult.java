// Vista stand-in.
package net.mehvahdjukaar.vista.common.broadcast;

public record TriResult<T>(boolean isEmpty, boolean isValid, T value) {
    public static <T> TriResult<T> empty() { return new TriResult<>(true, false, null); }
    public static <T> TriResult<T> invalid() { return new TriResult<>(false, false, null); }
    public static <T> TriResult<T> valid(T value) { return new TriResult<>(false, true, value); }
}
