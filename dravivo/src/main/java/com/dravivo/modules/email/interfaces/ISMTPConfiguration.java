/*
 * Declares paired getters and setters for an SMTP connection: an SSL flag, port, host, user name
 * and password, plus the from and reply-to addresses. Only the contract is defined here; storage
 * and validation belong to implementations.
 */
package com.dravivo.modules.email.interfaces;

public interface ISMTPConfiguration
{

    public abstract boolean useSSLSMTP();

    public abstract void setUseSSLSMTP(boolean value);

    public abstract int getSMTPPort();

    public abstract void setSMTPPort(int value);

    public abstract String getSMTPHost();

    public abstract void setSMTPHost(String value);

    public abstract String getUserName();

    public abstract void setUserName(String value);

    public abstract String getUserPass();

    public abstract void setUserPass(String value);

    public abstract String getFromAddress();

    public abstract void setFromAddress(String value);

    public abstract String getReplyToAddress();

    public abstract void setReplyToAddress(String replyToAddress);
}
