package decoration;

/**
 * Lets a divider decoration skip single rows: a row gets its divider only when this answers true.
 */
public interface DividerCallback {

    boolean hasDivider(int position);
}
