#!/usr/bin/env python3
"""Stand-in for the school's server, which is not available here: a small working replacement
that answers the one call the app's WebService makes, from the data file data.json beside it.

GET /api/academic-calendar/events?academicYearId=Y&roleId=R with the user's token as the
Authorization header: the events of academic year Y that role R sees, sorted by start date.
An unknown token gets HTTP 401 with a JSON "message".

Run: python3 stubs/server.py [port]   (port 8080 unless given; listens on localhost only)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def send_json(self, status, body):
        payload = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/api/academic-calendar/events":
            return self.send_json(404, {"message": "Not found"})
        token = self.headers.get("Authorization", "")
        if not any(user["token"] == token for user in DATA["users"]):
            return self.send_json(401, {"message": "Your session has expired, please log in again"})
        query = parse_qs(url.query)
        year = query.get("academicYearId", [""])[0]
        role = query.get("roleId", [""])[0]
        events = [{"id": e["id"], "title": e["title"], "startDate": e["startDate"]}
                  for e in DATA["events"] if e["academicYearId"] == year and role in e["roles"]]
        self.send_json(200, sorted(events, key=lambda e: e["startDate"]))


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f"School server stand-in on http://localhost:{port}/", flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
