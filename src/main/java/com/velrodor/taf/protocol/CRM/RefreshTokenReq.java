/*
 * Request that carries two required token strings at tags 0 and 1, an optional int client type at
 * tag 2 and an optional ClientInfo at tag 3. readFrom decodes tag 3 by handing the static
 * cache_stClient to the stream as the struct template. writeTo emits fields in tag order and drops
 * tag 3 when stClient is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefreshTokenReq extends JceStruct {
  /**
   * One static instance shared by every request, used only as the decoding template for tag 3.
   */
  public static ClientInfo cache_stClient = new ClientInfo();
  public static int cache_stClientType = 0;
  public String sRefreshToken = "";
  public String sToken = "";
  public int stClientType = 0;
  public ClientInfo stClient = null;

  public RefreshTokenReq() {}

  public RefreshTokenReq(String sRefreshToken, String sToken, int stClientType, ClientInfo stClient) {
    this.sRefreshToken = sRefreshToken;
    this.sToken = sToken;
    this.stClientType = stClientType;
    this.stClient = stClient;
  }

  @Override
  public void readFrom(JceInputStream stream) {
    stream.saveResetPrecision();
    this.sRefreshToken = stream.readString(0, true);
    this.sToken = stream.readString(1, true);
    this.stClientType = stream.read(this.stClientType, 2, false);
    this.stClient = ((ClientInfo)stream.read(cache_stClient, 3, false));
    _jce_double_precision_ = stream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream stream) {
    stream.savePrecision(_jce_double_precision_);
    stream.write(this.sRefreshToken, 0);
    stream.write(this.sToken, 1);
    // Tag 2 is always written, even though readFrom treats it as optional. A default 0 therefore
    // appears on the wire.
    stream.write(this.stClientType, 2);
    if (this.stClient != null)
      stream.write(this.stClient, 3);
    stream.resumePrecision();
  }

  @Override
  public void display(StringBuilder builder, int level) {
  }
}
