package app.handler;

/**
 * 有效载荷
 */
public interface Payload
{
}
