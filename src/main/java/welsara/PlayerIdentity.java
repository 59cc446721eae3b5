/*
 * Pairs an optional player name with an optional UUID as an immutable value whose equality and
 * hash cover both fields. isEmpty compares the instance against DefaultProvider.emptyIdentity, and
 * toString joins both fields between three strings loaded once in the static block.
 */
package welsara;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

final class PlayerIdentity {
	private final String name;
	private final UUID uuid;
	private static String[] strings;

	static {
		initStrings();
	}

	public String toString() {
		return strings[0] + this.name + strings[1] + this.uuid + strings[2];
	}

	public PlayerIdentity(@Nullable String name, @Nullable UUID uuid) {
		super();
		this.name = name;
		this.uuid = uuid;
	}

	private static final void initStrings() {
		strings = new String[] {StringCipher.decrypt("", 1144066135),
				StringCipher.decrypt("", -1626554529),
				StringCipher.decrypt("", 665971573)};
	}

	public final boolean isEmpty() {
		return Preconditions.equal(this, DefaultProvider.emptyIdentity());
	}

	public final String getName() {
		return this.name;
	}

	public int hashCode() {
		String currentName = this.name;
		// Combines the fields as 31 * hash(name) + hash(uuid), with null counting as 0. For
		// example, both fields null gives 0, and a null name leaves only the UUID's hash.
		int result = (currentName != null ? currentName.hashCode() : 0) * 31;
		UUID currentUuid = this.uuid;
		return result + (currentUuid != null ? currentUuid.hashCode() : 0);
	}

	public boolean equals(@Nullable Object other) {
		if (this != other) {
			if (other instanceof PlayerIdentity) {
				PlayerIdentity that = (PlayerIdentity)other;
				if (Preconditions.equal(this.name, that.name) && Preconditions.equal(this.uuid, that.uuid)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public final UUID getUuid() {
		return this.uuid;
	}
}
