package app.signature;

/**
 * Names of the CVD database types, stored as ints: 1 = MAIN, 2 = DAILY, 3 = BYTECODE, 0 = none.
 */
public final class DbType {
    public static String dbTypeName(int dbType) {
        switch (dbType) {
            case 0:
                return "null";
            case 1:
                return "MAIN";
            case 2:
                return "DAILY";
            case 3:
                return "BYTECODE";
            default:
                return String.valueOf(dbType);
        }
    }
}
