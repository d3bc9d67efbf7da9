package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/*
 * The auto-migration steps AppDatabase_Impl lists (step n moves the schema from version 34 + n to
 * 35 + n, ending at 79). The first commit holds no SQL for any step, so each one only moves the
 * version: a database file from before version 79 is not converted by them.
 */

class AutoMigrationStep12 : Migration(46, 47) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep13 : Migration(47, 48) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep18 : Migration(52, 53) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep19 : Migration(53, 54) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep20 : Migration(54, 55) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep21 : Migration(55, 56) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep22 : Migration(56, 57) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep23 : Migration(57, 58) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep24 : Migration(58, 59) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep25 : Migration(59, 60) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep26 : Migration(60, 61) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep27 : Migration(61, 62) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep35 : Migration(69, 70) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep39 : Migration(73, 74) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep40 : Migration(74, 75) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

class AutoMigrationStep8 : Migration(42, 43) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 10, which = 1 step 37. */
class AutoMigrationSteps10And37(which: Int) : Migration(if (which == 0) 44 else 71, if (which == 0) 45 else 72) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 11, which = 1 step 38. */
class AutoMigrationSteps11And38(which: Int) : Migration(if (which == 0) 45 else 72, if (which == 0) 46 else 73) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 14, which = 1 step 41. */
class AutoMigrationSteps14And41(which: Int) : Migration(if (which == 0) 48 else 75, if (which == 0) 49 else 76) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 15, which = 1 step 42. */
class AutoMigrationSteps15And42(which: Int) : Migration(if (which == 0) 49 else 76, if (which == 0) 50 else 77) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 16, which = 1 step 43. */
class AutoMigrationSteps16And43(which: Int) : Migration(if (which == 0) 50 else 77, if (which == 0) 51 else 78) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 17, which = 1 step 44. */
class AutoMigrationSteps17And44(which: Int) : Migration(if (which == 0) 51 else 78, if (which == 0) 52 else 79) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 1, which = 1 step 28. */
class AutoMigrationSteps1And28(which: Int) : Migration(if (which == 0) 35 else 62, if (which == 0) 36 else 63) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 2, which = 1 step 29. */
class AutoMigrationSteps2And29(which: Int) : Migration(if (which == 0) 36 else 63, if (which == 0) 37 else 64) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 3, which = 1 step 30. */
class AutoMigrationSteps3And30(which: Int) : Migration(if (which == 0) 37 else 64, if (which == 0) 38 else 65) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 4, which = 1 step 31. */
class AutoMigrationSteps4And31(which: Int) : Migration(if (which == 0) 38 else 65, if (which == 0) 39 else 66) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 5, which = 1 step 32. */
class AutoMigrationSteps5And32(which: Int) : Migration(if (which == 0) 39 else 66, if (which == 0) 40 else 67) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 6, which = 1 step 33. */
class AutoMigrationSteps6And33(which: Int) : Migration(if (which == 0) 40 else 67, if (which == 0) 41 else 68) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 7, which = 1 step 34. */
class AutoMigrationSteps7And34(which: Int) : Migration(if (which == 0) 41 else 68, if (which == 0) 42 else 69) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

/** which = 0 is step 9, which = 1 step 36. */
class AutoMigrationSteps9And36(which: Int) : Migration(if (which == 0) 43 else 70, if (which == 0) 44 else 71) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}
