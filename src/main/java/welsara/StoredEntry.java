package welsara;

interface StoredEntry {

	public void setServerName(String serverName);

	public long getUntil();

	public void setUntil(long until);

	public void setLevel(int value);

	public void setStatus(int status);

	public long getId();

	public void setModified(long timeMillis);

	public void setEnd(long timeMillis);

	public int getStatus();

	public long getCreated();

	public String getPlayerName();

	public void setReason(String value);

	public void setId(long id);

	public long getModified();

	public long getEnd();

	public void setPlayerName(String value);

	public String getServerName();

	public int getLevel();

	public void setCreated(long timeMillis);
}
