package oracle.dss.adfm;

/**
 * Stub exception for when the connection fails.
 */
public class ConnectionFailedException extends RuntimeException 
{
}
