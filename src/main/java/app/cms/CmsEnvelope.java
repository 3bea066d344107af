package app.cms;

import g5.j1_2;
import g5.l1_2;

import crypto.AsymmetricCipher;
import crypto.SymmetricCipher;

import crypto.cert.CredentialBase;

import util.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;

import w4.b1_2;
import w4.e1_2;
import w4.e_2;
import w4.g1_2;
import w4.p0_2;
import w4.w0_2;

import x4.f_2;
import x4.h_2;
import x4.j_2;
import x4.l_2;
import x4.q_2;
import x4.y_2;
import x4.z_2;

/**
   Utilities for building and parsing CMS enveloped data.
  */
public class CmsEnvelope {

  public CredentialBase store;

  public class EnvelopeInfo {
    public EnvelopeInfo() {
      encryptedKey = null;
      issuerSerial = null;
      encryptedContent = null;
      iv = null;
    }
    public byte[] encryptedKey;
    public String issuerSerial;
    public byte[] encryptedContent;
    public byte[] iv;
  }
                                
  public CmsEnvelope() {
  }
  
  public CmsEnvelope( CredentialBase store ) {
    this.store = store;
  }
  

  
  public static byte[] decrypt( CredentialBase decryptStore , byte[] envelopData )
    throws CmsException {
    CmsEnvelope install = new CmsEnvelope( decryptStore );
    return install.decryptEnvelope( envelopData );
  }

  /**
     parse DER encoded X509 certificate.
  */
  public static X509Certificate[] parseCertificates( byte[] der ) {
    CertificateFactory factory;
    try {
      factory = CertificateFactory.getInstance( "X.509" );
      Collection<? extends Certificate> certs = factory.generateCertificates( new ByteArrayInputStream( der ) );
      X509Certificate[] x509certs = new X509Certificate[ certs.size() ];
      certs.toArray( x509certs );
      return x509certs;
    }
    catch ( Exception e ) {
      throw new IllegalArgumentException( "parse der cert  - " + e );
    }
  }


  public static X509Certificate[] parseCertsFromBase64( String b64cert ) {
    byte[] der = Base64Util.decode( b64cert.getBytes() );
    return parseCertificates( der );
  }

  
  /**
     
     Encrypt content with the public key in a certificate.
     
     @param encryptCert encrypt public key certificate .
     @param content data to encrypt .
     @return the enveloped data.
  */
  public static byte[] envelopeFor(  X509Certificate encryptCert
                                     , byte[] content )
    throws CmsException {
    
    if ( encryptCert == null ||  content == null ) {
      throw new IllegalArgumentException();
    }
    l_2 issuerSerial = new l_2( parseIssuerDn( encryptCert.getIssuerDN().getName() ) , encryptCert.getSerialNumber() );
    
    // Encrypt content key 
    byte[] sessionkey;
    SymmetricCipher.CipherResult encdata;
    
    sessionkey =  SymmetricCipher.generateKey(null);
    byte[] encryptedKey;
    try {
      encryptedKey = AsymmetricCipher.encrypt(encryptCert.getPublicKey() ,sessionkey );
    }
    catch ( Exception e0 ) {
      throw new CmsException(e0);
    }
   

    // recipient info 
    q_2 recipinfo = new q_2( new y_2( issuerSerial ) 
                                      , new g5.b_2( x4.c_2.w4 ) 
                                      , new b1_2( encryptedKey ) );
    p0_2 recipinfos = new w4.c_2();
    recipinfos.a( new z_2( recipinfo ) );

    // cipher data 
    try {
      encdata = SymmetricCipher.encrypt(sessionkey, content );
    }
    catch ( Exception e0 ) {
      encdata = null;
      e0.printStackTrace();
    }
    h_2 encall;
    encall = new h_2( x4.c_2.V4 , new g5.b_2( x4.c_2.g5 , new b1_2( encdata.iv ) )
                           , new b1_2( encdata.cipherText ) );
    
    j_2 envelop = new j_2(  null 
                            , new g1_2( recipinfos ) 
                            , encall
                            , null );
    
    f_2 envelopdata = new f_2(x4.c_2.X4 , envelop );
    
    return envelopdata.f();
    
  }


  public static byte[] envelopeWithKey(  X509Certificate encryptCert
                                         , byte[] content 
                                         , byte[] encryptedKey 
                                         , byte[] key )
    throws CmsException {
    
    if ( encryptCert == null ||  content == null ) {
      throw new IllegalArgumentException();
    }
    
    l_2 issuerSerial = new l_2( parseIssuerDn( encryptCert.getIssuerDN().getName() ) , encryptCert.getSerialNumber() );
    
    
    // recipient info 
    q_2 recipinfo = new q_2( new y_2( issuerSerial ) 
                                      , new g5.b_2( x4.c_2.w4 ) 
                                      , new b1_2( encryptedKey ) );
    p0_2 recipinfos = new w4.c_2();
    recipinfos.a( new z_2( recipinfo ) );
    SymmetricCipher.CipherResult encdata;
    // cipher data 
    try {
      encdata = SymmetricCipher.encrypt( key , content );
    }
    catch ( Exception e0 ) {
      encdata = null;
      e0.printStackTrace();
    }
    h_2 encall;
    encall = new h_2( x4.c_2.V4 , new g5.b_2( x4.c_2.g5 , new b1_2( encdata.iv ) )
                           , new b1_2( encdata.cipherText ) );
    
    j_2 envelop = new j_2(  null 
                            , new g1_2( recipinfos ) 
                            , encall
                            , null );
    
    f_2 envelopdata = new f_2(x4.c_2.X4 , envelop );
    
    return envelopdata.f();
    
  }
  
                          
  public byte[] decryptEnvelope( byte[] envelopData )
    throws CmsException {
    
    if ( envelopData == null ) {
      throw new IllegalArgumentException();
    }
    if ( store == null ) {
      throw new CmsException( "not find decrypt store" );
    }
    // parse cms from der data 
    f_2 envelop = null;
   
    try {
      envelop = f_2.l( new e_2( envelopData ).j() );
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }

    if ( !envelop.k().equals( x4.c_2.X4 ) ) {
      throw new CmsException( "illegal content type " + envelop.k().m() );
    }

    j_2 envelopedData = j_2.k( envelop.j() );
    if ( envelopedData == null ) throw new CmsException( "parse envelopedData error" );
    if ( envelopedData.p().p().intValue() != 0 ) {
      throw new CmsException( "unsupported envelopedData version "
                            + envelopedData.p().p().intValue()  );
    }

    // get recipinfo
    q_2 recipinfo = q_2.k( envelopedData.n().q( 0 ) );
    if ( !recipinfo.l().l().equals( x4.c_2.w4 ) ) {
      throw new CmsException( "unsupported encrypt key alg "
                            + recipinfo.l().l()  );
    }

    // decrypt the session key.
    byte[] encryptedKey = recipinfo.j().o();
    byte[] sessionkey;
    try {
      sessionkey = AsymmetricCipher.decrypt( store.getPrivateKey() 
                                    , encryptedKey );
    }
    catch ( Exception e0 ) {
      throw new CmsException( e0 );
    }

    h_2 encall = envelopedData.j();
    if ( !encall.j().l().equals( x4.c_2.g5 ) ) {
      throw new CmsException( "unsupported encrypt content alg "
                            + encall.j().l()  );
    }
    // decrypt content
    byte[] decrypted ;
    try {
      decrypted = SymmetricCipher.decrypt( sessionkey , encall.l().o() );
    }
    catch ( Exception ei ) {
      throw new CmsException( ei );
    }
    return decrypted ;
  }
  
  /**
     
     Parse envelope info .
     
     @param envelopData DER encoded enveloped data

  */
  public EnvelopeInfo parseEnvelope( byte[] envelopData  )
    throws CmsException {
    
    EnvelopeInfo result = new EnvelopeInfo();
    
    if ( envelopData == null ) {
      throw new IllegalArgumentException();
    }
     
    // parse cms from der data 
    f_2 envelop = null;
   
    try {
      envelop = f_2.l( new e_2( envelopData ).j() );
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }

    if ( !envelop.k().equals( x4.c_2.X4 ) ) {
      throw new CmsException( "illegal content type " + envelop.k().m() );
    }

    j_2 envelopedData = j_2.k( envelop.j() );
    if ( envelopedData == null ) throw new CmsException( "parse envelopedData error" );
    if ( envelopedData.p().p().intValue() != 0 ) {
      throw new CmsException( "unsupported envelopedData version "
                            + envelopedData.p().p().intValue()  );
    }
    // serial number inside the first recipient's issuer and serial
    w0_2 serial = (w0_2)((e1_2)((e1_2)envelopedData.n().q( 0 ).e()).p(1)).p(1);
    result.issuerSerial = toHex( serial.o().toByteArray() );

    // get key
    {
      // get recipinfo
      q_2 recipinfo = q_2.k( envelopedData.n().q( 0 ) );
      if ( !recipinfo.l().l().equals( x4.c_2.w4 ) ) {
        throw new CmsException( "unsupported encrypt key alg " + recipinfo.l().l() );
      }
      result.encryptedKey = recipinfo.j().o();
    }

    // get data.
    {
      h_2 encall = envelopedData.j();
      if ( !encall.j().l().equals( x4.c_2.g5 ) ) {
        throw new CmsException( "unsupported encrypt content alg " + encall.j().l() );
      }
      result.iv = ((b1_2)encall.j().m()).o();
      result.encryptedContent = encall.l().o();
    }
    
    return result;
  }

  public String toHex( byte[] bs ) {
    String result = "";
    for ( int i = 0 ; i < bs.length ; i ++ ) {
      String hx = Integer.toHexString( 0xFF & bs[i] ); 
      if ( hx.length() == 1 ) hx = '0' + hx;
      result += hx.toUpperCase();
    }
    return result;
  }
   
  
  public static byte[] cipherData( byte[] envelopData , byte[] randomIV , byte[] key )
    throws CmsException {
    try {
      return SymmetricCipher.cipher( envelopData , randomIV , key );
    }
    catch ( Exception ex ) {
      throw new CmsException( ex );
    }
  }
  
 public static byte[] cipherBlocks( byte[] key , byte[] input , byte[] randomIV ) 
    throws  Exception  {
   if ( key == null || input == null ) {
     throw new IllegalArgumentException();
   }
   final p5.c_2 cipher; 
   cipher = new  p5.c_2( new o5.a_2( new m5.b_2() ) );
   cipher.f( false , new q5.h_2( key ));
   java.io.ByteArrayOutputStream bufOut = new ByteArrayOutputStream();
   byte[] out = new byte[ cipher.c( input.length ) ];
   int l = cipher.h( input , 0 , input.length , out , 0 );
   if ( l > 0 ) {
     bufOut.write( out , 0 , l );
   }
   l = cipher.a( out , 0 );
   if ( l > 0 ) {
     bufOut.write( out , 0 , l );
   }
   byte[] result = bufOut.toByteArray();
   // xor the first block with the IV
   byte[] prexor = new byte[ 8 ];
   for ( int i = 0 ; i < randomIV.length ; i ++ ) {
     prexor[ i ] = (byte)(randomIV[ i ] ^ result[ i ]);
   }
   System.arraycopy( prexor , 0 , result , 0 , 8 );
   return result;
 }


  public static l_2 parseIssuerSerial( byte[] envelopData )
    throws CmsException {
    
    if ( envelopData == null ) {
      throw new IllegalArgumentException();
    }
     
    // parse cms from der data 
    f_2 envelop = null;
   
    try {
      envelop = f_2.l( new e_2(envelopData).j() );
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }

    if ( !envelop.k().equals( x4.c_2.X4 ) ) {
      throw new CmsException( "illegal content type " + envelop.k().m() );
    }

    j_2 envelopedData = j_2.k( envelop.j() );
    if ( envelopedData == null ) throw new CmsException( "parse envelopedData error" );
    if ( envelopedData.p().p().intValue() != 0 ) {
      throw new CmsException( "unsupported envelopedData version "
                            + envelopedData.p().p().intValue()  );
    }

    // get recipinfo
    q_2 recipinfo = q_2.k( envelopedData.n().q( 0 ) );
    try {
      return l_2.j( new e_2( recipinfo.m().f() ).j() ); 
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }
  }

  public static j1_2 parseIssuerName( byte[] envelopData )
    throws CmsException {
    return parseIssuerSerial( envelopData ).k();
  }

  public static BigInteger parseSerialNumber( byte[] envelopData )
    throws CmsException {
    
    return parseIssuerSerial( envelopData ).l().o();
  }

  
  public static j1_2 parseIssuerDn( String srcDir ) {
    l1_2 ldap = new l1_2( srcDir );
    if ( !ldap.a() ) {
      throw new IllegalArgumentException( "badly formated directory string" );
    }
    String cmi = ldap.b();
    int index = cmi.indexOf( '=' );
    if ( index == -1 ) {
      throw new IllegalArgumentException( "badly formated directory string" );
    }
    String dnType = cmi.substring( 0, index );
    if ( dnType.equalsIgnoreCase( "CN" ) ) {
    }

    return new j1_2( true ,  srcDir );
    
  }
  
  
}
